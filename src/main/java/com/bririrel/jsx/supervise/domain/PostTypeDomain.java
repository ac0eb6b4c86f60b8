/*
 * Describes a post type by name, ID, image URL and an int res. The three-argument constructor sets
 * res, name and ID and leaves ImageURL null. ImageURL is returned exactly as stored.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;

/**
 * 帖子类型
 */
public class PostTypeDomain implements Serializable{

	private String Name;
	private int PostTypeID;
	private String ImageURL;
	private int res;
	private static final long serialVersionUID = 1L;
	
	public PostTypeDomain(){
	}
	public PostTypeDomain(int res,String name,int postTypeId){
		this.res = res;
		Name = name;
		PostTypeID = postTypeId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getPostTypeID() {
		return PostTypeID;
	}
	public void setPostTypeID(int postTypeID) {
		PostTypeID = postTypeID;
	}
	public String getImageURL() {
		return ImageURL;
	}
	public void setImageURL(String imageURL) {
		ImageURL = imageURL;
	}
	/**
	 * String conversion yields Name. Under Java string conversion, concatenation gives "null" when
	 * Name is unset.
	 */
	@Override
	public String toString() {
		return Name;
	}
	/**
	 * The hash is res alone, so objects with equal res share a hash value whatever their name or
	 * ID. equals is not overridden here.
	 */
	@Override
	public int hashCode() {
		return res;
	}
	public int getRes() {
		return res;
	}
	public void setRes(int res) {
		this.res = res;
	}
}
