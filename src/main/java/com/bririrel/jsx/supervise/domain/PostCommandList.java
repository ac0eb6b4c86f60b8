/*
 * Wraps a list of PostComandDomain items under Posts. Unlike PostList, the getter returns null
 * until a list is set.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

/**
 * 推荐帖子列表实体类
 */
public class PostCommandList extends JustForResultCodeSup {

	private ArrayList<PostComandDomain> Posts;

	public ArrayList<PostComandDomain> getPosts() {
		return Posts;
	}

	public void setPosts(ArrayList<PostComandDomain> posts) {
		Posts = posts;
	}

}
