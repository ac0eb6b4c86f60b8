/*
 * Builds questionnaire results from user groups. It counts users across the groups, and when items
 * are set it copies each item and attaches the rosters that chose it. setUserGroups must be called
 * before setQuestionnaireItems, because the item setter walks UserGroups to fill each item's
 * rosters.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

public class UserQuestionnarie extends JustForResultCodeSup{
  private ArrayList<UserQuestionnarieGroup> UserGroups;
    private ArrayList<QuestionnaireItem> questionnaireItems;
    public ArrayList<UserQuestionnarieGroup> getUserGroups() {
        return UserGroups;
    }

    /**
     * Counts roster entries across all groups, so a user listed in two groups is counted twice;
     * getTotal counts distinct user IDs instead.
     */
    public int getAllUserTotal(){
        int userTotal = 0;
        if(UserGroups == null) {
            return 0;
        }else{
            for(int i = 0 ; i < UserGroups.size() ; i++){
                userTotal += UserGroups.get(i).getUsers().size();
            }
            return userTotal;
        }
    }
    public ArrayList<QuestionnaireItem> getQuestionnaireItems() {
        return questionnaireItems;
    }

    /**
     * Builds new items from each incoming item's ID and title and leaves the passed items
     * untouched. The old list is cleared, so repeated calls replace the items rather than append
     * to them.
     */
    public void setQuestionnaireItems(ArrayList<QuestionnaireItem> itemList) {
        if(questionnaireItems == null){
            questionnaireItems = new ArrayList<QuestionnaireItem>();
        }
        questionnaireItems.clear();
        for(int i = 0 ; i < itemList.size() ; i++){
            QuestionnaireItem item = itemList.get(i);
            questionnaireItems.add(
                    new QuestionnaireItem(item.getPostItemID(),item.getPostItemTitle()));
        }
        // For each item, adds every roster whose PostItemID matches and skips a user ID already
        // attached. For example, one user who appears in two groups with item 5 is added to item 5
        // only once.
        for(int qq = 0; qq < questionnaireItems.size(); qq++){
            QuestionnaireItem qItems = questionnaireItems.get(qq);
            for(int ssss = 0 ; ssss < UserGroups.size() ; ssss++){
                ArrayList<UserQuestionnarieRoster> userss = UserGroups.get(ssss).getUsers();
                for(int j = 0 ; j < userss.size() ; j++) {
                    UserQuestionnarieRoster roster = userss.get(j);
                    if(roster.getPostItemID() == qItems.getPostItemID() && !isContain(qItems,roster.getUserID())){
                        qItems.getRosters().add(roster);
                    }
                }
            }
        }

    }

    private boolean isContain(QuestionnaireItem items ,int id){
        for(int i = 0 ; i < items.getRosters().size() ; i++){
            UserQuestionnarieRoster rosteerr =  items.getRosters().get(i);
            if(rosteerr.getUserID() == id) return  true;
        }
        return false;
    }
    /**
     * Counts distinct user IDs across all groups, so groups [A,B] and [B,C] give 3. When isReal is
     * false, a null list or zero users gives 1.
     */
    public int getTotal(boolean isReal) {
        if(UserGroups == null){
            if(isReal) return 0;
            else return 1;}
            ArrayList<UserQuestionnarieRoster> total = new ArrayList<>();
            for(int i  = 0 ; i < this.UserGroups.size() ; i++){
                for(int j = 0 ; j < this.UserGroups.get(i).getUsers().size() ; j++){
                    if(!isContain(total,UserGroups.get(i).getUsers().get(j).getUserID()))
                        total.add(UserGroups.get(i).getUsers().get(j));
                }
            }  int minValues = total.size();
        if(!isReal){
            if(minValues == 0) {
                minValues = 1;
            }
        }
        return minValues;

    }

    /**
     * Uses a linear scan, so getTotal takes quadratic time in the number of users.
     */
    private boolean isContain(ArrayList<UserQuestionnarieRoster> totals ,int id) {
        for(int ii = 0 ; ii < totals.size() ; ii++){
            if(totals.get(ii).getUserID() == id) return true;
        }
        return false;
    }

    public void setUserGroups(ArrayList<UserQuestionnarieGroup> userGroups) {
        UserGroups = userGroups;
    }
}
