/*
 * Serializable login record holding user name, name, password and a head image location. Values
 * are stored as given and returned unchanged. toString formats the record as the user name
 * followed by the name in parentheses.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;

/**
 * 登录用户域
 */
public class SimpleUser_LogIn implements Serializable {
    /**
     * A fixed ID keeps the serialized form readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 4467964108461902529L;
    
    private String UserName;  //用户登陆名
    private String Name;
    private String Password;
    /**
     * Not set by the constructor; it stays null until setHeadLocation is called.
     */
    private String HeadLocation;//头像路径
    
    public SimpleUser_LogIn(String userName, String name, String password) {
        super();
        UserName = userName;
        Name = name;
        Password = password;
    }

    /**
     * 格式为"userName(name)"
     */
    @Override
    public String toString() {
        // Plain string concatenation, so null fields print as "null"; for example UserName "ab"
        // with Name null gives "ab(null)".
        return UserName + "(" + Name + ")";
    }
    
    public String getUserName() {
        return UserName;
    }
    
    public void setUserName(String userName) {
        UserName = userName;
    }
    
    public String getName() {
        return Name;
    }
    
    public void setName(String name) {
        Name = name;
    }
    
    public String getPassword() {
        return Password;
    }
    
    public void setPassword(String password) {
        Password = password;
    }

    public String getHeadLocation() {
        return HeadLocation;
    }

    public void setHeadLocation(String headLocation) {
        HeadLocation = headLocation;
    }
    
}
