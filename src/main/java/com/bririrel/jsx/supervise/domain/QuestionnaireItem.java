/*
 * Describes one questionnaire question by its ID and title, together with its roster list.
 * getRosters creates that list on first access, so callers never receive null from it.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 问题BEAN
 * @Description:用户问卷问题bean
 * 
 */
public class QuestionnaireItem implements Serializable{

	private static final long serialVersionUID = 1L;
	private int PostItemID;
	private String PostItemTitle;
	private ArrayList<UserQuestionnarieRoster> rosters;
	
	@Override
	public String toString() {
		// Returns the bare title, so anything that renders the item through toString shows only
		// that text, or null when no title was set.
		return PostItemTitle;
	}
	
	public ArrayList<UserQuestionnarieRoster> getRosters() {
		// Even after setRosters(null), the next call stores and returns a fresh empty list, so
		// items added to it persist on this question.
		if (rosters == null) {
			rosters = new ArrayList<>();
		}
		return rosters;
	}
	public void setRosters(ArrayList<UserQuestionnarieRoster> rosters) {
		this.rosters = rosters;
	}

	public QuestionnaireItem(int postItemID, String postItemTitle) {
		super();
		PostItemID = postItemID;
		PostItemTitle = postItemTitle;
	}
	public QuestionnaireItem() {
		super();
	}
	public int getPostItemID() {
		return PostItemID;
	}
	public void setPostItemID(int postItemID) {
		PostItemID = postItemID;
	}
	public String getPostItemTitle() {
		return PostItemTitle;
	}
	public void setPostItemTitle(String postItemTitle) {
		PostItemTitle = postItemTitle;
	}
	
	
}
