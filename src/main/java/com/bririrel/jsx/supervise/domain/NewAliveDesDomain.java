/*
 * Holds the description chosen for a new live broadcast. curSelectType should be one of the four
 * constants, and the matching field holds the content: textDes, mediaInfoImg, postListDomain or
 * urlAddr. Nothing here keeps the type and the filled field consistent, so callers must read the
 * field that matches the type. The default type 0 matches none of the constants.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;

public class NewAliveDesDomain implements Serializable{
	public final static int newAlive_Des_Type_Text = 1;
	public final static int newAlive_Des_Type_Img = 2;
	public final static int newAlive_Des_Type_Post = 3;
	public final static int newAlive_Des_Type_Web = 4;
	private int curSelectType;
	private String textDes;
	private MediaInfo mediaInfoImg;
	private PageNumDomain postListDomain;
	private String urlAddr;
	public int getCurSelectType() {
		return curSelectType;
	}
	public void setCurSelectType(int curSelectType) {
		this.curSelectType = curSelectType;
	}
	public String getTextDes() {
		return textDes;
	}
	public void setTextDes(String textDes) {
		this.textDes = textDes;
	}
	public MediaInfo getMediaInfoImg() {
		return mediaInfoImg;
	}
	public void setMediaInfoImg(MediaInfo mediaInfoImg) {
		this.mediaInfoImg = mediaInfoImg;
	}
	public PageNumDomain getPostListDomain() {
		return postListDomain;
	}
	public void setPostListDomain(PageNumDomain postListDomain) {
		this.postListDomain = postListDomain;
	}
	public String getUrlAddr() {
		return urlAddr;
	}
	public void setUrlAddr(String urlAddr) {
		this.urlAddr = urlAddr;
	}

}
