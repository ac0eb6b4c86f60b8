/*
 * One user group's questionnaire data: its ID, its name, its roster entries and a per-group copy
 * of the items with matching rosters attached. The user count can be given explicitly or falls
 * back to the roster size. setUsers must come before setQuestionnaireItems, because the latter
 * reads Users.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class UserQuestionnarieGroup implements Serializable {
    private static final long serialVersionUID = 1L;
    private int UserGroupID;
    private String Name;
    private ArrayList<UserQuestionnarieRoster> Users;

    private int totalUserNum ;
    private ArrayList<QuestionnaireItem> questionnaireItems;

    public ArrayList<QuestionnaireItem> getQuestionnaireItems() {
        return questionnaireItems;
    }

    /**
     * A stored count of 0 means unset, so the roster size is used when Users exists. For example,
     * a count of 0 with 4 users gives 4, while a stored 7 gives 7 whatever the roster holds.
     */
    public int getTotalUserNum() {
        if(totalUserNum == 0 && Users != null)
            return Users.size();
        return totalUserNum;
    }

    public void setTotalUserNum(int totalUserNum) {
        this.totalUserNum = totalUserNum;
    }

    /**
     * Keeps the passed item list by reference without attaching rosters; only
     * setQuestionnaireItems does that.
     */
    public UserQuestionnarieGroup(int userGroupID, String name,
                                  ArrayList<QuestionnaireItem> questionnaireItems,
                                  int totalUserNuma) {
        UserGroupID = userGroupID;
        Name = name;
        this.questionnaireItems = questionnaireItems;
        this.totalUserNum = totalUserNuma;
    }
    public UserQuestionnarieGroup(){
    }

    public void setQuestionnaireItems(ArrayList<QuestionnaireItem> questionnaireItemss) {
        // A null list throws IllegalAccessError, which extends Error, not Exception.
        if(questionnaireItemss == null) {
            throw new IllegalAccessError("questionnaireItems is not allow null");
        }
        if(questionnaireItems == null){
            questionnaireItems = new ArrayList<QuestionnaireItem>();
        }
        questionnaireItems.clear();
        for(int i = 0 ; i < questionnaireItemss.size() ; i++){
            QuestionnaireItem item = questionnaireItemss.get(i);
            questionnaireItems.add(
                    new QuestionnaireItem(item.getPostItemID(),item.getPostItemTitle()));
        }
        // No duplicate check is made here, so a user listed twice with the same PostItemID is
        // attached twice.
        for(int qq = 0; qq < questionnaireItems.size(); qq++){
            QuestionnaireItem qItems = questionnaireItems.get(qq);
            for(int ssss = 0 ; ssss < Users.size() ; ssss++){
                UserQuestionnarieRoster roster = Users.get(ssss);
                if(roster.getPostItemID() == qItems.getPostItemID()){
                    qItems.getRosters().add(roster) ;
                }
            }
        }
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
    public ArrayList<UserQuestionnarieRoster> getUsers() {
        return Users;
    }
    public void setUsers(ArrayList<UserQuestionnarieRoster> users) {
        Users = users;
    }

}
