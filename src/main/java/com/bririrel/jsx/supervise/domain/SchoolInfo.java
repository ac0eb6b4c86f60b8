/*
 * Base school record with IDs, a display name and two image URLs; SchoolDomain and its
 * per-statistic subclasses extend it. The URL getters return Tools.complete2Net of the stored text
 * while the setters store it raw. Passing a getter's result back into its setter therefore feeds
 * the processed value in again.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

public class SchoolInfo implements Serializable{
	
    private int SchoolID;
    private int UserID;
    private String DisplayName;
    private String HeadURL;
    private String LogoURL;
    
	public int getSchoolID() {
		return SchoolID;
	}
	public void setSchoolID(int schoolID) {
		SchoolID = schoolID;
	}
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
	/**
	 * Returns the processed value; there is no getter for the raw stored URL.
	 */
	public String getHeadURL() {
		return Tools.complete2Net(HeadURL);
	}
	public void setHeadURL(String headURL) {
		HeadURL = headURL;
	}
	/**
	 * Same processing as getHeadURL, applied to the logo URL.
	 */
	public String getLogoURL() {
		return Tools.complete2Net(LogoURL);
	}
	public void setLogoURL(String logoURL) {
		LogoURL = logoURL;
	}
    
    
    
}
