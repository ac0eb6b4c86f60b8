/*
 * Wraps the review list of a live broadcast and never hands out a null list.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

/**
 * 直播的评论的列表
 * 
 * @ClassName: AllLiveMessage
 */
@SuppressWarnings("serial")
public class AllLiveMessage extends JustForResultCodeSup {
	
	/**
	 * ListReview 评论对象集合
	 */
	private ArrayList<ListReview> ListReview;
	
	public ArrayList<ListReview> getListReview() {
		if(ListReview == null){
			// The type is written fully qualified because the field named ListReview hides the
			// class name in this expression. The new list is stored, so later reads return the
			// same object.
			ListReview = new ArrayList<com.bririrel.jsx.supervise.domain.ListReview>();
		}
		return ListReview;
	}
	public void setListReview(ArrayList<ListReview> listReview) {
		ListReview = listReview;
	}
	
	
}
