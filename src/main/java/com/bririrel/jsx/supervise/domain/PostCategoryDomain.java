/*
 * Holds a post category's numeric ID and name as plain get and set fields; because it is
 * Serializable, an instance can travel whole through Java serialization.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * 帖子栏目
 */
public class PostCategoryDomain implements java.io.Serializable {

	/**
	 * Serializable, so a serialized PostCategoryTop carries these fields.
	 */
	private int PostCategoryID;
	private String Name;

	public int getPostCategoryID() {
		return PostCategoryID;
	}

	public void setPostCategoryID(int postCategoryID) {
		PostCategoryID = postCategoryID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

}
