/*
 * Describes one platform category as a tree node. It holds display order, visibility, an image
 * URL, a post-or-program type, a parent id, publishing flags and a list of child categories of the
 * same class. getHadChoiceChildCategorys walks the direct children and joins the ids of the
 * checked ones, using isChecked and getCategoryID inherited from ShowDomain. getNameLenght gives a
 * null-safe name length. Only one level of children is read; nested children of children are not
 * visited.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;
import java.util.ArrayList;

public class PlatformTypeDomain extends ShowDomain implements Serializable{
	public final static int TYPE_POST = 1;// 帖子
	public final static int TYPE_PROGRAM = 2;// 节目

	private boolean IsShow;
	private int DisplayOrder;
	private String ImageURL;
	/**
	 * Meant to hold TYPE_POST or TYPE_PROGRAM, but any int is accepted.
	 */
	private int type;// 常量为了区分是帖子还是栏目

	public int getDisplayOrder() {
		return DisplayOrder;
	}

	public void setDisplayOrder(int displayOrder) {
		this.DisplayOrder = displayOrder;
	}

	public boolean isShow() {
		return IsShow;
	}

	public void setShow(boolean isShow) {
		this.IsShow = isShow;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getParentID() {
		return ParentID;
	}

	public void setParentID(int parentID) {
		this.ParentID = parentID;
	}

	private int ParentID;// 父目录ID

	@Override
	public String toString() {
		return super.toString();
	}

	// 获取名称的长度
	public int getNameLenght() {
		// A null name counts as length 0 instead of throwing.
		if (getName() == null) {
			return 0;
		}
		return getName().length();
	}

	public String getImageURL() {
		return Tools.complete2Net(ImageURL);
	}

	public ArrayList<PlatformTypeDomain> getChildCategorys() {
		return ChildCategorys;
	}

	public void setChildCategorys(
			ArrayList<PlatformTypeDomain> childCategorys) {
		ChildCategorys = childCategorys;
	}

	public void setImageURL(String imageURL) {
		ImageURL = imageURL;
	}

	/**
	 * 发布权限级别
	 */
	private int PublishPermissionLevel;

	/**
	 * 是否在公开列表里隐藏
	 */
	private boolean IsHiddenInPublicList;

	/**
	 * 是否支持关联用户群
	 */
	private boolean IsEnableRelateUserGroup;

	public int getPublishPermissionLevel() {
		return PublishPermissionLevel;
	}

	public void setPublishPermissionLevel(int publishPermissionLevel) {
		PublishPermissionLevel = publishPermissionLevel;
	}

	public boolean isHiddenInPublicList() {
		return IsHiddenInPublicList;
	}

	public void setHiddenInPublicList(boolean isHiddenInPublicList) {
		IsHiddenInPublicList = isHiddenInPublicList;
	}

	public boolean isEnableRelateUserGroup() {
		return IsEnableRelateUserGroup;
	}

	public void setEnableRelateUserGroup(boolean isEnableRelateUserGroup) {
		IsEnableRelateUserGroup = isEnableRelateUserGroup;
	}

	/**
	 * Returns null when there is no child list and "" when no child is checked. Example: children
	 * with ids 3 (checked), 5 (unchecked) and 7 (checked) build ",3,7", and dropping the first
	 * comma gives "3,7".
	 */
	public String getHadChoiceChildCategorys() {
		if(ChildCategorys==null){
			return null;
		}
		StringBuilder builder=new StringBuilder();
		for (int i = 0; i < ChildCategorys.size(); i++) {
			PlatformTypeDomain domain=ChildCategorys.get(i);
			if(domain.isChecked()){
				builder.append(",");
				builder.append(domain.getCategoryID());
			}
		}
		// The comma goes before each id, so only the first one needs removing; the pattern is a
		// plain comma, so no regex escaping is needed.
		return builder.toString().replaceFirst(",", "");
	}

	private ArrayList<PlatformTypeDomain> ChildCategorys;// 实现递归的数据结构
	
	
}
