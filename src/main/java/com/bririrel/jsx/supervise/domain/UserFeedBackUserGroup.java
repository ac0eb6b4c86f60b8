/*
 * One user group within a feedback summary, holding its ID, name, roster list and two counters for
 * members with and without feedback. The counters start at zero and only grow, by one per call to
 * the matching Add method, and UserFeedBack sums them across groups.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class UserFeedBackUserGroup implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Returns the roster size, but when isReal is false an empty roster counts as 1. Rosters must
     * be set first, because a null list throws NullPointerException.
     */
    public int getTotal(boolean isReal){
        if(isReal) {
            return Rosters.size();
        }else{
            if(Rosters.size() == 0) {
                return 1;
            }else{
                return Rosters.size();
            }
        }
    }

    private int feedBackNum ;
    private int noneFeedBackNum;

    public UserFeedBackUserGroup() {
    }
    public UserFeedBackUserGroup(int userGroupID, String name) {
        UserGroupID = userGroupID;
        Name = name;
    }

    public int getFeedBackNum() {
        return feedBackNum;
    }

    /**
     * There is no setter for an absolute value, so recounting needs a fresh instance.
     */
    public void setFeedBackNumAdd() {
        feedBackNum++;
    }

    public int getNoneFeedBackNum() {
        return noneFeedBackNum;
    }

    public void setNoneFeedBackNumAdd() {
        noneFeedBackNum++;
    }

    public int getUserGroupID() {
        return UserGroupID;
    }
    public void setUserGroupID(int userGroupID) {
        UserGroupID = userGroupID;
    }
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public ArrayList<UserFeedBackRoster> getRosters() {
        return Rosters;
    }
    public void setRosters(ArrayList<UserFeedBackRoster> rosters) {
        Rosters = rosters;
    }
    private int UserGroupID;
    private  String Name;
    private ArrayList<UserFeedBackRoster> Rosters;

}
