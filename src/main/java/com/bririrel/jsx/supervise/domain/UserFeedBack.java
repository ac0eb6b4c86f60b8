/*
 * Adds up receipt feedback counts across a list of user groups: the total roster size, and the
 * sums of each group's feedback and no-feedback counters. The executed and unexecuted totals read
 * the counters in UserFeedBackUserGroup, so those counters must be incremented first.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class UserFeedBack extends JustForResultCodeSup implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 回执反馈总人次数
	 * @return
	 */
	public int getTotal(boolean isReal){
		// When isReal is false the result never drops below 1: a null list gives 1, and three
		// groups with empty rosters also give 1 instead of 0.
		if(UserGroups == null) {
			if(isReal){
				return 0;
			}else{
				return 1;
			}
		}
		int all = 0 ;
		for(int i  = 0 ; i < UserGroups.size() ; i++){
			// Each group's roster list must be non-null here, otherwise this throws
			// NullPointerException.
			all += UserGroups.get(i).getRosters().size();
		}
		if(!isReal && all == 0) {
			all = 1;
		}
		return all;
	}

	/**
	 * 回执反馈已执行人数
	 * @return
	 */
	public int getHadCommunicated(){
		if(UserGroups == null) {
			return 0;
		}
		int all = 0 ;
		for(int i  = 0 ; i < UserGroups.size() ; i++){
			all += UserGroups.get(i).getFeedBackNum();
		}
		return all;
	}

	/**
	 * 回执反馈未执行人数
	 * @return
	 */
	public int getNoCommunicated(){
		if(UserGroups == null) {
			return 0;
		}
		int all = 0 ;
		for(int i  = 0 ; i < UserGroups.size() ; i++){
			all += UserGroups.get(i).getNoneFeedBackNum();
		}
		return all;

	}

	public ArrayList<UserFeedBackUserGroup> getUserGroups() {
		return UserGroups;
	}
	public void setUserGroups(ArrayList<UserFeedBackUserGroup> userGroups) {
		UserGroups = userGroups;
	}
	private ArrayList<UserFeedBackUserGroup> UserGroups;
}
