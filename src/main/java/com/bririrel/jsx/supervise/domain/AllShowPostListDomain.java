/*
 * Wraps the list of ShowPostListDomain posts of one response in a serializable form.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 头条推荐列表
 * 
 * @ClassName: AllShowPostListDomain
 */
public class AllShowPostListDomain extends JustForResultCodeSup implements
		Serializable {

	/**
	 * Fixed, so Java serialization does not compute a version from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private ArrayList<ShowPostListDomain> Posts;

	public ArrayList<ShowPostListDomain> getPosts() {
		// Returns null until setPosts is called; there is no empty default.
		return Posts;
	}

	public void setPosts(ArrayList<ShowPostListDomain> posts) {
		Posts = posts;
	}

}
