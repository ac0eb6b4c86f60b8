/*
 * Holds one live-broadcast entry as a plain bean. Each field is private and reached through its
 * own getter and setter, and no method depends on another or on call order. Only getCoverURL
 * changes data on the way out: it passes the stored cover address through Tools.complete2Net, so
 * what is read can differ from what was set. BeginTime and EndTime stay unparsed strings;
 * Alive_PlatformListDomain, which extends this class, parses them to tell upcoming, running and
 * finished broadcasts apart. Java serialization of an instance succeeds only if the objects its
 * reference fields hold are serializable too.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直播的列表
 * @ClassName: AliveList_Live 
 */
public class AliveList_Live implements Serializable {
	/**
	 * Creation time is kept as the raw string received; nothing in this class parses it or checks
	 * its format.
	 */
	private String CreationDate;
	/**
	 * <li>直播的用户  : SimpleUser<br>
	 * 见SimpleUser对象。</li><br>
	 */
	private SimpleUser User;
	
	/**
	 * <li>CoverURL : string<br>
	 * 封面</li><br>
	 * 拿过来要拼接
	 */
	private String CoverURL;
	/**
	 * <li>收藏数量 : int<br>
	 * 类型</li><br>
	 * 
	 */
	private int FavoriteCount;
	/**
	 * <li>点赞数量 : int<br>
	 * 类型</li><br>
	 * 
	 */
	private int PraiseCount;
	/**
	 * <li>是否收藏 : boolean<br>
	 * 类型</li><br>
	 * 
	 */
	private boolean IsFavorite;
	/**
	 * <li>是否点赞 : boolean<br>
	 * 类型</li><br>
	 * 
	 */
	private boolean IsPraise;
	/**
	 * <li>播放次数 : int<br>
	 * 类型</li><br>
	 * 
	 */
	private int PlayCount;
	/**
	 * <li>LiveType : LiveType<br>
	 * 直播的类型</li><br>
	 */
	
	private com.bririrel.jsx.supervise.domain.LiveType LiveType;
	/**
	 * <li>IsShared : boolean<br>
	 * 申请转发</li><br>
	 * 
	 */
	private boolean IsShared;
	/**
	 * <li>IsPublicShareEnable : boolean<br>
	 * 申请公转私</li><br>
	 * 
	 */
	private boolean IsPublicShareEnable;
	/**
	 * <li>IsDeleted : boolean<br>
	 * 是否被删除</li><br>
	 * 
	 */
	private boolean IsDeleted;
	/**
	 * <li>PublicShareCount : int<br>
	 * 公转人数</li><br>
	 * 
	 */
	private int PublicShareCount;
	/**
	 * <li>公转私播放 : int<br>
	 * 播放数量</li><br>
	 * 
	 */
	private int PublicSharePlayCount;
	/**
	 * <li>Quality : int<br>
	 * 清晰度</li><br>
	 * 
	 */
	private int Quality;
	/**
	 * <li>Bitrate : int<br>
	 * 码率</li><br>
	 * 
	 */
	private int  Bitrate;
	/**
	 * <li>RalationPostID : string<br>
	 * 关联的日志id</li><br>
	 * 
	 */
	private String  RalationPostID;
	/**
	 * <li>ReviewCount : int<br>
	 * 评论数量</li><br>
	 * 
	 */
	private int  ReviewCount;
	/**
	 * <li>ShowGroupID : int<br>
	 * 可见分组的id</li><br>
	 * 
	 */
	private int  ShowGroupID;
	/**
	 * <li>UserGroups : list<br>
	 * 分组的Users</li><br>
	 * 
	 */
	private ArrayList<UserGroup> UserGroups;
	/**
	 * <li>LiveID : int<br>
	 * liveid</li><br>
	 * 
	 */
	private int LiveID;

	
	public String getCreationDate() {
		return CreationDate;
	}
	public void setCreationDate(String creationDate) {
		CreationDate = creationDate;
	}
	public SimpleUser getUser() {
		return User;
	}
	public void setUser(SimpleUser user) {
		User = user;
	}
	public String getCoverURL() {
		// Not symmetric with setCoverURL: the raw value is stored, and Tools.complete2Net runs on
		// every read. Java serialization writes the raw field and skips that step.
		return Tools.complete2Net(CoverURL);
	}
	public void setCoverURL(String coverURL) {
		CoverURL = coverURL;
	}
	
	public int getFavoriteCount() {
		return FavoriteCount;
	}
	public void setFavoriteCount(int favoriteCount) {
		FavoriteCount = favoriteCount;
	}
	public int getPraiseCount() {
		return PraiseCount;
	}
	public void setPraiseCount(int praiseCount) {
		PraiseCount = praiseCount;
	}
	/**
	 * The accessor is named isIsFavorite because the field itself is IsFavorite; the other boolean
	 * accessors here repeat the same doubled prefix.
	 */
	public boolean isIsFavorite() {
		return IsFavorite;
	}
	public void setIsFavorite(boolean isFavorite) {
		IsFavorite = isFavorite;
	}
	public boolean isIsPraise() {
		return IsPraise;
	}
	public void setIsPraise(boolean isPraise) {
		IsPraise = isPraise;
	}
	public int getPlayCount() {
		return PlayCount;
	}
	public void setPlayCount(int playCount) {
		PlayCount = playCount;
	}
	/**
	 * The field's type is written fully qualified because the field is also named LiveType; in
	 * these accessor signatures the name resolves to the type.
	 */
	public LiveType getLiveType() {
		return LiveType;
	}
	public void setLiveType(LiveType liveType) {
		LiveType = liveType;
	}
	
	public boolean isIsShared() {
		return IsShared;
	}
	public void setIsShared(boolean isShared) {
		IsShared = isShared;
	}
	public boolean isIsPublicShareEnable() {
		return IsPublicShareEnable;
	}
	public void setIsPublicShareEnable(boolean isPublicShareEnable) {
		IsPublicShareEnable = isPublicShareEnable;
	}
	public boolean isIsDeleted() {
		return IsDeleted;
	}
	public void setIsDeleted(boolean isDeleted) {
		IsDeleted = isDeleted;
	}
	public int getPublicShareCount() {
		return PublicShareCount;
	}
	public void setPublicShareCount(int publicShareCount) {
		PublicShareCount = publicShareCount;
	}
	public int getPublicSharePlayCount() {
		return PublicSharePlayCount;
	}
	public void setPublicSharePlayCount(int publicSharePlayCount) {
		PublicSharePlayCount = publicSharePlayCount;
	}
	public int getQuality() {
		return Quality;
	}
	public void setQuality(int quality) {
		Quality = quality;
	}
	public int getBitrate() {
		return Bitrate;
	}
	public void setBitrate(int bitrate) {
		Bitrate = bitrate;
	}
	public String getRalationPostID() {
		return RalationPostID;
	}
	public void setRalationPostID(String ralationPostID) {
		RalationPostID = ralationPostID;
	}
	public int getReviewCount() {
		return ReviewCount;
	}
	public void setReviewCount(int reviewCount) {
		ReviewCount = reviewCount;
	}
	public int getShowGroupID() {
		return ShowGroupID;
	}
	public void setShowGroupID(int showGroupID) {
		ShowGroupID = showGroupID;
	}
	
	public ArrayList<UserGroup> getUserGroups() {
		// Returns the stored list itself, not a copy, so changes a caller makes show up in this
		// object; it is null until set.
		return UserGroups;
	}
	public void setUserGroups(ArrayList<UserGroup> userGroups) {
		UserGroups = userGroups;
	}
	public int getLiveID() {
		return LiveID;
	}
	public void setLiveID(int liveID) {
		LiveID = liveID;
	}
	
	/**
	 * Title and the two time strings are ordinary fields like the rest. The subclass parses
	 * BeginTime and EndTime with the pattern yyyy-MM-dd HH:mm:ss, and any other format is treated
	 * there as absent.
	 */
	private String Title;
	private String BeginTime;
	private String EndTime;
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getBeginTime() {
		return BeginTime;
	}
	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
}
