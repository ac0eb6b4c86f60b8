/*
 * Extends Images with a post image's ID, sizes and type ID, video cover and cover-thumbnail data,
 * and text styling and link fields. Each URL has two read forms. The _Real getters return the
 * stored text, and the thumbnail form falls back to the cover URL. The _IP getters pass the stored
 * text through Tools.complete2Net. Setters store values unchanged, so one stored value feeds both
 * forms.
 */
package com.bririrel.jsx.supervise.domain;

import android.text.TextUtils;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

public class PostImages extends Images implements Serializable {

	private static final long serialVersionUID = 1L;
	private int PostImageID;
	private int Width;
	private int Height;
	private int PostImageTypeID;

	private String VideoURL;
	private String VideoCoverURL;
	private int VideoCoverWidth;
	private int VideoCoverHeight;
	private String VideoCoverThumbsURL;
	private int VideoCoverThumbsWidth;
	private int VideoCoverThumbsHeight;

	private String Content;
	private boolean FontIsBlod;
	private boolean FontIsItalic;
	private boolean FontHasUnderline;
	private int FontSizeTypeID;
	private int AlignTypeID;
	private String Color;
	private String HttpLinkURL;
	private String HttpLinkText;
	private int ThumbWidth;
	private int ThumbHeight;

	/**
	 * Fills the inherited URL_Location and ThumbURL_Location fields along with the ID. Every other
	 * field keeps its default: 0, false or null.
	 */
	public PostImages(int postImageID, String urlLocation, String thumbUrlLocation) {
		PostImageID = postImageID;
		URL_Location = urlLocation;
		ThumbURL_Location = thumbUrlLocation;
	}

	public int getPostImageID() {
		return PostImageID;
	}

	public void setPostImageID(int postImageID) {
		PostImageID = postImageID;
	}

	public int getThumbWidth() {
		return ThumbWidth;
	}

	public void setThumbWidth(int thumbWidth) {
		ThumbWidth = thumbWidth;
	}

	public int getThumbHeight() {
		return ThumbHeight;
	}

	public void setThumbHeight(int thumbHeight) {
		ThumbHeight = thumbHeight;
	}

	/**
	 * Leaves every field, inherited ones included, at its default until setters run.
	 */
	public PostImages() {
	}

	public int getWidth() {
		return Width;
	}

	public void setWidth(int width) {
		Width = width;
	}

	public int getHeight() {
		return Height;
	}

	public void setHeight(int height) {
		Height = height;
	}

	public int getPostImageTypeID() {
		return PostImageTypeID;
	}

	public void setPostImageTypeID(int postImageTypeID) {
		PostImageTypeID = postImageTypeID;
	}

	public String getVideoURL() {
		return VideoURL;
	}

	public void setVideoURL(String videoURL) {
		VideoURL = videoURL;
	}

	/**
	 * Returns VideoCoverURL exactly as stored. Use getVideoCoverURL_IP for the completed form.
	 */
	public String getVideoCoverURL_Real() {
		return VideoCoverURL;
	}
	
	public String getVideoCoverURL_IP() {
		return Tools.complete2Net(VideoCoverURL);
	}

	/**
	 * Feeds both cover getters, and it is also the fallback for getVideoCoverThumbsURL_Real when
	 * no thumbnail is stored.
	 */
	public void setVideoCoverURL(String videoCoverURL) {
		VideoCoverURL = videoCoverURL;
	}

	public int getVideoCoverWidth() {
		return VideoCoverWidth;
	}

	public void setVideoCoverWidth(int videoCoverWidth) {
		VideoCoverWidth = videoCoverWidth;
	}

	public int getVideoCoverHeight() {
		return VideoCoverHeight;
	}

	public void setVideoCoverHeight(int videoCoverHeight) {
		VideoCoverHeight = videoCoverHeight;
	}

	/**
	 * Falls back to the cover URL when the thumbnail is null or empty. For example, thumbnail ""
	 * with cover "a.jpg" returns "a.jpg". If both are unset the result is null.
	 */
	public String getVideoCoverThumbsURL_Real() {
		if (TextUtils.isEmpty(VideoCoverThumbsURL)) {
			return VideoCoverURL;
		}
		return VideoCoverThumbsURL;
	}

	/**
	 * Has no cover fallback: it completes VideoCoverThumbsURL even when that is null or empty. It
	 * can therefore point somewhere different from getVideoCoverThumbsURL_Real for the same
	 * object.
	 */
	public String getVideoCoverThumbsURL_IP() {
		return Tools.complete2Net(VideoCoverThumbsURL);
	}
	
	/**
	 * Setting an empty string makes getVideoCoverThumbsURL_Real return the cover URL instead.
	 */
	public void setVideoCoverThumbsURL(String videoCoverThumbsURL) {
		VideoCoverThumbsURL = videoCoverThumbsURL;
	}

	public int getVideoCoverThumbsWidth() {
		return VideoCoverThumbsWidth;
	}

	public void setVideoCoverThumbsWidth(int videoCoverThumbsWidth) {
		VideoCoverThumbsWidth = videoCoverThumbsWidth;
	}

	public int getVideoCoverThumbsHeight() {
		return VideoCoverThumbsHeight;
	}

	public void setVideoCoverThumbsHeight(int videoCoverThumbsHeight) {
		VideoCoverThumbsHeight = videoCoverThumbsHeight;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public boolean isFontIsBlod() {
		return FontIsBlod;
	}

	public void setFontIsBlod(boolean fontIsBlod) {
		FontIsBlod = fontIsBlod;
	}

	public boolean isFontIsItalic() {
		return FontIsItalic;
	}

	public void setFontIsItalic(boolean fontIsItalic) {
		FontIsItalic = fontIsItalic;
	}

	public boolean isFontHasUnderline() {
		return FontHasUnderline;
	}

	public void setFontHasUnderline(boolean fontHasUnderline) {
		FontHasUnderline = fontHasUnderline;
	}

	public int getFontSizeTypeID() {
		return FontSizeTypeID;
	}

	public void setFontSizeTypeID(int fontSizeTypeID) {
		FontSizeTypeID = fontSizeTypeID;
	}

	public int getAlignTypeID() {
		return AlignTypeID;
	}

	public void setAlignTypeID(int alignTypeID) {
		AlignTypeID = alignTypeID;
	}

	public String getColor() {
		return Color;
	}

	public void setColor(String color) {
		Color = color;
	}

	public String getHttpLinkURL() {
		return HttpLinkURL;
	}

	public void setHttpLinkURL(String httpLinkURL) {
		HttpLinkURL = httpLinkURL;
	}

	public String getHttpLinkText() {
		return HttpLinkText;
	}

	public void setHttpLinkText(String httpLinkText) {
		HttpLinkText = httpLinkText;
	}

}
