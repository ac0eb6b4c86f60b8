/*
 * One user's answer entry in a questionnaire: a user ID, a display name, a head image path and the
 * ID of the chosen item. The item lists group these entries by PostItemID, and the head image
 * getter passes the stored path through Tools.complete2Net on each read.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

public class UserQuestionnarieRoster implements Serializable {
    private static final long serialVersionUID = 1L;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getHeadURL() {
        return Tools.complete2Net(HeadURL);
    }

    public void setHeadURL(String headURL) {
        HeadURL = headURL;
    }

    public int getPostItemID() {
        return PostItemID;
    }

    public void setPostItemID(int postItemID) {
        PostItemID = postItemID;
    }

    private int UserID;
    private String DisplayName;
    private String HeadURL;
    private int PostItemID;
}
