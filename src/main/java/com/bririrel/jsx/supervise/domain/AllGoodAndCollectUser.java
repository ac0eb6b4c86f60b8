/*
 * Holds the favorite and praise user lists of one response and reports whether either has entries.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

/**
 * 点赞和收藏的列表
 * 
 * @ClassName: AllGoodAndCollectUser
 */
public class AllGoodAndCollectUser extends JustForResultCodeSup {

	
	/**
	 * FavoriteUsers;收藏列表
	 * PraiseUsers;点赞列表
	 */
	
	private ArrayList<SimpleUser> FavoriteUsers;
	private ArrayList<SimpleUser> PraiseUsers;
	public ArrayList<SimpleUser> getFavoriteUsers() {
		return FavoriteUsers;
	}
	public void setFavoriteUsers(ArrayList<SimpleUser> favoriteUsers) {
		FavoriteUsers = favoriteUsers;
	}
	public ArrayList<SimpleUser> getPraiseUsers() {
		return PraiseUsers;
	}
	public void setPraiseUsers(ArrayList<SimpleUser> praiseUsers) {
		PraiseUsers = praiseUsers;
	}
	
	public boolean isHasData(){
		// True when at least one list is non-null and non-empty. With favorites null and two
		// praise users the result is true; with both lists null or both empty it is false.
		if ((FavoriteUsers != null && FavoriteUsers.size() != 0) || (PraiseUsers != null && PraiseUsers.size() != 0)) {
			return true;
		}
		return false;
	}
	

}
