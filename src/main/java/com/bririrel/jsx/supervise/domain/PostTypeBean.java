/*
 * Describes a post type by ID, name and image. getImageURL returns the stored value passed through
 * Tools.complete2Net, while setImageURL stores its argument raw. In PostTypeDomain, by contrast,
 * getImageURL returns the raw value.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

/**
 * 帖子类型
 */
public class PostTypeBean implements Serializable {

	private int PostTypeID;
	private String Name;
	private String ImageURL;
	public int getPostTypeID() {
		return PostTypeID;
	}
	public void setPostTypeID(int postTypeID) {
		PostTypeID = postTypeID;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getImageURL() {
		return Tools.complete2Net(ImageURL);
	}
	public void setImageURL(String imageURL) {
		ImageURL = imageURL;
	}

}
