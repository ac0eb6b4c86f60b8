/*
 * Process-wide holder for the logged-in user's data, reached through getInstance. It holds
 * version, paths, profile, permission list and file server address. Permission checks scan the
 * list by name, with two permission types refused before the scan. The file server address is
 * written both to the field and to storage under DOMAINS_PATH, and is reloaded from storage when
 * the field is null.
 */
package com.bririrel.jsx.supervise.domain;


import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.enums.PermissionsType;
import com.bririrel.jsx.supervise.tools.Tools_Object;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 登陆成功后保存数据的实例
 */
public class User extends JustForResultCodeSup implements Serializable{
	/**
	 * Created lazily by getInstance; the private constructor keeps other code from making more
	 * instances.
	 */
	private static User instance;
	
	private VersionBean Version;
	private UserPaths userPaths;
	private String fileServerAddr;
	private ProfileBean Profile;
	private List<PermissionsBean> Permissions;

	private User(){}
	
	/**
	 * Checks null before locking to skip the lock once the instance exists. It checks again inside
	 * the lock on User.class, so two threads that both saw null still create only one instance.
	 */
	public static User getInstance(){
	    if(instance == null)
	    {
	        synchronized (User.class)
            {
	            if(instance == null)
	            {
	                instance = new User();
	            }
            }
	    }
		return instance;
	}

	public VersionBean getVersion() {
		return Version;
	}

	public void setVersion(VersionBean version) {
		Version = version;
	}
/**
 * 方法：判断当前用户是否有{@link PermissionsType}的权限
 */
	public boolean isHadThatPermission(PermissionsType type){
		if(type == PermissionsType.del_live)
			return false;
		else if(type == PermissionsType.del_post)
			return false;

        if(Permissions == null || Permissions.size() == 0)return false;

        for(int i = 0; i < Permissions.size(); i++){
            PermissionsBean permissionBean = Permissions.get(i);
            String name = permissionBean.getName();
            if(name.equals(type.getPermissionName()))
                return true;
        }
		return false;
	}

	public void setFileServerAddr(String fileServerAddr) {
		// Saves under the key FileServer in DOMAINS_PATH before updating the field, so
		// getFileServerAddr can recover the value when the field is null.
		Tools_Object.saveObject(MyApplication.DOMAINS_PATH, "FileServer", fileServerAddr);
		this.fileServerAddr = fileServerAddr;
	}
	   
	/**
	 * Reads the stored object on every call, but uses it only when the field is null and the
	 * object is a String. Otherwise it returns the field, which may still be null.
	 */
	public String getFileServerAddr() {
		Object obj = Tools_Object.getObject(MyApplication.DOMAINS_PATH + File.separator + "FileServer");
		if(fileServerAddr == null)
		{
			if(obj instanceof String)
			{
				fileServerAddr = (String) obj;
				
				return fileServerAddr;
			}
		}
		return fileServerAddr;
	}

	public UserPaths getUserPaths() {
		return userPaths;
	}

	public void setUserPaths(UserPaths userPaths) {
		this.userPaths = userPaths;
	}

	public ProfileBean getProfile() {
		return Profile;
	}

	public void setProfile(ProfileBean profile) {
		Profile = profile;
	}

	public List<PermissionsBean> getPermissions() {
		return Permissions;
	}

	public void setPermissions(List<PermissionsBean> permissions) {
		Permissions = permissions;
	}
}
