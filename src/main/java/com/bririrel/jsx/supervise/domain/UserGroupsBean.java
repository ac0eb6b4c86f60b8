/*
 * Package-private serializable bean that pairs a user group ID with its name, with plain getters
 * and setters and no other behaviour.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;

class UserGroupsBean implements Serializable{

    private  int UserGroupID;
    private String Name;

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


}
