package com.bririrel.jsx.supervise.domain;

/**
 * 帖子栏目
 */
public class PostCategoryDomain {

	/**
	 * Not Serializable, so a serialized PostCategoryTop does not carry these fields.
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
