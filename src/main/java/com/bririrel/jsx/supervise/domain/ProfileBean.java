/*
 * Holds the signed-in user's profile and builds the credential query fragment that is added to
 * request URLs. getUserLoginToken checks the DebugValues.isLogByName flag and sends either the
 * URL-encoded validation username and password or the Token field. The fields for the chosen
 * branch must therefore be set before it is called. The other members are plain accessors, except
 * getHeadURL, which passes the stored value through Tools.complete2Net.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.interfaces.DebugValues;
import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * No serialVersionUID is declared, so the serialized form uses the computed default, which shifts
 * whenever the class's members change.
 */
public class ProfileBean implements Serializable {
	
	private String ValidationUsername;
	private String ValidationPassword;
	
	/**
	 * Returns a fragment that starts with '&' so it can follow existing query parameters. For
	 * example, with the flag off and Token abc it yields &ValidationToken=abc. Token is
	 * concatenated as is, while the name and password go through encodeParam.
	 */
	public String getUserLoginToken() {
		if (DebugValues.isLogByName) {
			// A null field is written as the text "null".
			return "&ValidationUsername="+encodeParam(ValidationUsername)+"&ValidationPassword="+encodeParam(ValidationPassword);
		}else {
			return "&ValidationToken="+Token;
		}
	}
	
	/**
	 * Uses form-style URL encoding, so a space becomes + and & becomes %26. Every Java runtime
	 * supports UTF-8, so the checked UnsupportedEncodingException is rethrown as an unchecked
	 * exception instead of being declared.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	public String getValidationUsername() {
		return ValidationUsername;
	}
	public void setValidationUsername(String validationUsername) {
		ValidationUsername = validationUsername;
	}
	public String getValidationPassword() {
		return ValidationPassword;
	}
	public void setValidationPassword(String validationPassword) {
		ValidationPassword = validationPassword;
	}

    private int UserID;
    private String Username;
    private String DisplayName;
    private String LogoURL;
    private String RealName;
    private boolean RealNameIsValid;
    private String Email;
    private boolean EmailIsValid;
    private String Mobile;
    private boolean MobileIsValid;
    private String HeadURL;
    /**
     * Read by getUserLoginToken only when the name-based flag is off, and placed into the query
     * without encoding.
     */
    private String Token;
    private boolean IsBindedToWX;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getLogoURL() {
        return LogoURL;
    }

    public void setLogoURL(String logoURL) {
        LogoURL = logoURL;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public boolean isRealNameIsValid() {
        return RealNameIsValid;
    }

    public void setRealNameIsValid(boolean realNameIsValid) {
        RealNameIsValid = realNameIsValid;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public boolean isEmailIsValid() {
        return EmailIsValid;
    }

    public void setEmailIsValid(boolean emailIsValid) {
        EmailIsValid = emailIsValid;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public boolean isMobileIsValid() {
        return MobileIsValid;
    }

    public void setMobileIsValid(boolean mobileIsValid) {
        MobileIsValid = mobileIsValid;
    }

    /**
     * Returns the processed value from Tools.complete2Net; the raw stored URL has no getter.
     */
    public String getHeadURL() {
        return Tools.complete2Net(HeadURL);
    }

    public void setHeadURL(String headURL) {
        HeadURL = headURL;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public boolean isIsBindedToWX() {
        return IsBindedToWX;
    }

    public void setIsBindedToWX(boolean isBindedToWX) {
        IsBindedToWX = isBindedToWX;
    }
}
