/*
 * Holds one user's numeric ID, display name and two image paths as a serializable bean. Both image
 * getters pass the stored path through Tools.complete2Net on every read, so callers get the
 * converted form while the setters keep the raw value.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

public class UserBeanX implements Serializable{
    private int UserID;
    private String DisplayName;
    private String HeadURL;
    private String LogoURL;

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

    public String getLogoURL() {
        return Tools.complete2Net(LogoURL);
    }

    public void setLogoURL(String logoURL) {
        LogoURL = logoURL;
    }

}
