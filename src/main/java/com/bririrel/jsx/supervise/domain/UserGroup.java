/*
 * Describes an organization group the user belongs to, with its ID, its name, the role the user
 * plays there and an optional school name used for display. Instances can be cloned, compared by
 * value and hashed, and they carry a flag for showing a tick mark in lists.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;

/**
 * 组织数组列表实体类
 */
public class UserGroup implements Serializable,Cloneable{

    private static final long serialVersionUID = 1L;

    /**
     * Returns a shallow copy through Object.clone. Because the class implements Cloneable, the
     * catch branch is not reached in practice, and the copies share their immutable String fields.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        //Object对象中的clone()为protected类型的，需要显示地强制转为public类型。
        UserGroup us = null;
        try
        {
            us = (UserGroup)super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return us;
    }

    public String getBelowSchoolName() {
        return belowSchoolName;
    }

    public void setBelowSchoolName(String belowSchoolName) {
        this.belowSchoolName = belowSchoolName;
    }

    private String belowSchoolName;
    // 整数型，组织ID
    private int UserGroupID;
    // 字符串型，组织名称
    private String Name;
    // 整数型，扮演角色(见角色描述)
    private int UserGroupRoleID;
    // 父亲身份（显示为家长）
    public static final int USERGROUPROLEID_PARENT = 1;
    // 管理者（显示为老师）
    public static final int USERGROUPROLEID_MANAGE = 2;
    // 园长（层级管理者)
    public static final int USERGROUPROLEID_MASTER = 3;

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

    public int getUserGroupRoleID() {
        return UserGroupRoleID;
    }

    @Override
    public String toString(){
        // Appends the school name in parentheses when it is present, so Name "Class 1" with
        // belowSchoolName "North" gives "Class 1(North)".
        return belowSchoolName != null
                ? ( Name + "(" + belowSchoolName + ")") : Name ;
    }

    public void setUserGroupRoleID(int userGroupRoleID) {
        UserGroupRoleID = userGroupRoleID;
    }

    /** 是否显示钩 **/
    private boolean isChoice;

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    /**
     * Compares ID, role, name and school name but not isChoice, so a ticked copy and an unticked
     * copy of the same group are equal.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if(!(o instanceof UserGroup)){
            return false;
        }
        UserGroup other = (UserGroup) o;
        return UserGroupID == other.UserGroupID
                && UserGroupRoleID == other.UserGroupRoleID
                && (Name == null ? other.Name == null : Name.equals(other.Name))
                && (belowSchoolName == null ? other.belowSchoolName == null : belowSchoolName.equals(other.belowSchoolName));
    }

    /**
     * Combines the same four fields as equals using the usual factor of 31, which keeps hashCode
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = UserGroupID;
        result = 31 * result + UserGroupRoleID;
        result = 31 * result + (Name == null ? 0 : Name.hashCode());
        result = 31 * result + (belowSchoolName == null ? 0 : belowSchoolName.hashCode());
        return result;
    }
}
