/*
 * Serializable lightweight user with display name, head image path, a count, a user ID and class
 * roster data: role ID, role name and mobile. A USERTYPE tag marks the object as a normal user or
 * a placeholder, and every constructor but one leaves it at NOMARL. getRosterTypeName maps the
 * role ID constants to fixed labels, and getHeadURL returns the stored path passed through
 * Tools.complete2Net.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

/**
 * 用户域
 */
public class SimpleUser implements Serializable {
    private static final long serialVersionUID = 1L;
    private String DisplayName;
    private String HeadURL;
    /**
     * Stored and returned as is; this class never changes it on its own.
     */
    private int Count;
    private int UserID;
    //------------------班级成员------------------
    private int RosterTypeID;	//身份ID:1 教师,2 家长,3 管理员
    private String RosterName;	//身份名称
    private String Mobile;
    
    public int getCount() {
		return Count;
	}
    
	public void setCount(int count) {
		Count = count;
	}

	/**
	 * Role IDs that getRosterTypeName switches on; only TEACHER and PARENT get a label there.
	 */
	public static final int ROSTERTYPEID_TEACHER = 1;
    public static final int ROSTERTYPEID_PARENT = 2;
    public static final int ROSTERTYPEID_MANAGER = 3;
    
    //区分是普通用户,还是占位标记
    public enum USERTYPE {NOMARL,NONE;}
    /**
     * Starts as NOMARL, so only the four-argument constructor or setUserType can make a
     * placeholder.
     */
    private USERTYPE userType = USERTYPE.NOMARL;//这里默认为普通用户
    
    public SimpleUser() {}
    
    public SimpleUser(int userID) {
        UserID = userID;
    }
    
    /**
     * The only constructor that takes a USERTYPE, used to build placeholder entries with NONE; the
     * roster fields keep their defaults.
     */
    public SimpleUser(int userID, String displayName, String headURL, USERTYPE userType) {
        this.userType = userType;//这里可能为占位标记
        UserID = userID;
        DisplayName = displayName;
        HeadURL = headURL;
    }
    
    /**
     * Leaves UserID at 0 and userType at NOMARL, so a user built this way has no real ID.
     */
    public SimpleUser(String displayName, String headURL) {
        super();
        DisplayName = displayName;
        HeadURL = headURL;
    }
    
    public USERTYPE getUserType() {
        return userType;
    }
    
    public void setUserType(USERTYPE userType) {
        this.userType = userType;
    }

    /**
     * Reads the ID through getRosterTypeID: 1 gives 教师 and 2 gives 家长. ROSTERTYPEID_MANAGER (3),
     * the default 0 and any other value all return null, so callers must handle a null label. This
     * label is separate from the RosterName field.
     */
    public String getRosterTypeName() {
        String name = null;
        
        switch (getRosterTypeID()) {
            case ROSTERTYPEID_TEACHER:
                name = "教师";
                break;
                
            case ROSTERTYPEID_PARENT:
                name = "家长";
                break;
                
            default:
                break;
        }
        
        return name;
    }
    
    public String getRosterName() {
        return RosterName;
    }
    
    public void setRosterName(String rosterName) {
        RosterName = rosterName;
    }
    
    public String getMobile() {
        return Mobile;
    }
    
    public void setMobile(String mobile) {
        Mobile = mobile;
    }
    
    public int getRosterTypeID() {
        return RosterTypeID;
    }
    
    public void setRosterTypeID(int rosterTypeID) {
        RosterTypeID = rosterTypeID;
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
     * Returns the stored path passed through Tools.complete2Net, while setHeadURL stores whatever
     * it is given, so a value read back can differ from the one set.
     */
    public String getHeadURL() {
        return Tools.complete2Net(HeadURL);
    }
    
    public void setHeadURL(String headURL) {
        HeadURL = headURL;
    }
}
