/*
 * Holds a post list that may arrive in either List or Posts. getList prefers a non-empty List and
 * otherwise returns Posts. Posts is created on first access, so getList never returns null.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

public class PostList extends JustForResultCodeSup{

	private ArrayList<ListBean> List;

	private ArrayList<ListBean> Posts;
	
	/**
	 * Example: List is empty and Posts holds two items, so this returns the two-item Posts list.
	 * The result is a stored list, not a copy.
	 */
	public ArrayList<ListBean> getList() {
		if(List==null || List.size()==0){
			return getPosts();
		}
		return List;
	}
	public void setList(ArrayList<ListBean> list) {
		List = list;
	}
	public ArrayList<ListBean> getPosts() {
		if(Posts==null){
			Posts = new ArrayList<ListBean>();
		}
		return Posts;
	}
	public void setPosts(ArrayList<ListBean> posts) {
		Posts = posts;
	}
}
