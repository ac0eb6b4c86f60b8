/*
 * Holds a live category's id, name and icon URL, as nested in ListBeanX; the icon URL is passed
 * through Tools.complete2Net when read.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

public class LiveTypeBean implements Serializable {

	private int LiveTypeID;// 直播类型ID
	private String Name;// 直播类型名称
	private String ImageURL;// 直播类型图标URL

	public int getLiveTypeID() {
		return LiveTypeID;
	}

	public void setLiveTypeID(int liveTypeID) {
		this.LiveTypeID = liveTypeID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getImageURL() {
		return Tools.complete2Net(ImageURL);
	}

	public void setImageURL(String imageURL) {
		this.ImageURL = imageURL;
	}
}
