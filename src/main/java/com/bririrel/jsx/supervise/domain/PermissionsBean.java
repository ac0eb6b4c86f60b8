/*
 * Describes one permission: its id code, module display name and function name. The comparison
 * logic lies with callers; this class only stores the three strings.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;

public class PermissionsBean implements Serializable{

	private String PermissionID;// 权限标识码
	private String ModuleName;// 模块显示名称 用户权限页不使用此字段
	private String Name;// 功能权限显示名称
	
	
	public String getPermissionID() {
		return PermissionID;
	}
	public void setPermissionID(String permissionID) {
		this.PermissionID = permissionID;
	}
	public String getModuleName() {
		return ModuleName;
	}
	public void setModuleName(String moduleName) {
		this.ModuleName = moduleName;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		this.Name = name;
	}
	
	
}
