/*
 * One person in a feedback roster, holding an ID, a name, a head image path and whether they have
 * given feedback. The head image getter converts the stored path through Tools.complete2Net on
 * each read, and the other accessors return their fields unchanged.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

public class UserFeedBackRoster implements Serializable {

    private static final long serialVersionUID = 1L;
    public int getRosterID() {
        return RosterID;
    }
    public void setRosterID(int rosterID) {
        RosterID = rosterID;
    }
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public String getHeadURL() {
        return Tools.complete2Net(HeadURL);
    }
    public void setHeadURL(String headURL) {
        HeadURL = headURL;
    }
    public boolean isHasFeedback() {
        return HasFeedback;
    }
    public void setHasFeedback(boolean hasFeedback) {
        HasFeedback = hasFeedback;
    }
    private int RosterID;
    private String Name;
    private String HeadURL;
    private boolean HasFeedback;
}
