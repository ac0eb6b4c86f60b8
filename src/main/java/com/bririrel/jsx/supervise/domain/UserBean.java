/*
 * Serializable user record with ID, display name, head image and logo. Both image paths are stored
 * raw and passed through Tools.complete2Net when read, while the ID and name are returned as
 * stored.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

public class UserBean implements Serializable {
    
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
        // Converts on each read and leaves the field unchanged; getLogoURL behaves the same way
        // for LogoURL.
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
