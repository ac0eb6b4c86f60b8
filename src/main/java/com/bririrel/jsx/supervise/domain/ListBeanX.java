/*
 * Holds one live broadcast as received in a list, with its owner, schools, counters, flags and
 * start and end times. The two time strings feed getTypeAliveVideo, which parses them with a fixed
 * pattern and compares them with the current clock to sort the broadcast into FUTURE, PASS or
 * DOING. Nothing is cached, so the state is worked out again on every call and can change between
 * calls as time passes. The cover URL is stored raw and only passed through Tools.complete2Net
 * when read.
 */
package com.bririrel.jsx.supervise.domain;

import android.annotation.SuppressLint;

import com.bririrel.jsx.supervise.enums.TypeAliveVideo;
import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ListBeanX extends PageNumDomain implements Serializable {

	private UserBeanX User;//用户
	/**
	 * Read through getSchoolsName2Show, which only ever looks at the first entry.
	 */
	private List<SchoolInfo> Schools;
	private String CoverURL;
	private int FavoriteCount;//收藏次数
	private int PraiseCount;//点赞次数
	private boolean IsFavorite;//是否已收藏
	private boolean IsPraise;//是否已点赞
	private int PlayCount;//观看次数
	private LiveTypeBean LiveType;//直播分类
	private boolean IsShared;//是否已共享到爱直播平台
	private boolean IsPublicShareEnable;//否允许分享到公开直播平台
	private boolean IsDeleted;//是否已删除
	private int PublicShareCount;//在爱直播平台分享次数
	private int PublicSharePlayCount;//在爱直播平台分享的播放量
	private int Quality;//直播质量
	private int Bitrate;//码率
	private int LiveID;//直播ID
	private String Title;//标题
	/**
	 * Must match "yyyy-MM-dd HH:mm:ss" for the state check to use it; any other form counts as no
	 * start time.
	 */
	private String BeginTime;//开始时间
	private String EndTime;//结束时间
	private List<UserGroupsBean> UserGroups;

	private int ReviewCount;

	/**
	 * Gives the display name of the first school, or null when the list is null or empty; any
	 * further schools are ignored.
	 */
	public String getSchoolsName2Show() {
		if(Schools==null||Schools.size()==0){
			return null;
		}
		return Schools.get(0).getDisplayName();
	}

	public int getReviewCount() {
		return ReviewCount;
	}

	public void setReviewCount(int reviewCount) {
		ReviewCount = reviewCount;
	}

	public List<SchoolInfo> getSchools() {
		return Schools;
	}

	public void setSchools(List<SchoolInfo> schools) {
		Schools = schools;
	}


	/**
	 * Computed on each call from BeginTime, EndTime and the device clock, never stored.
	 */
	public TypeAliveVideo getTypeAliveVideo() {
		return judeAlive();
	}

	/**
	 * The start check runs first, so it wins over the end check. For example, begin "2030-01-01
	 * 08:00:00" is after now, so the result is FUTURE even if the end time is already past. If
	 * begin is past and end "2000-01-01 09:00:00" is before now, the result is PASS. A missing or
	 * unparseable time skips its check, so with neither time set the result is DOING.
	 */
	private TypeAliveVideo judeAlive() {
		Date curDate = new Date();
		Date beginDate = getDateFromString(BeginTime);
		Date endDate = getDateFromString(EndTime);
		if(beginDate!=null&&beginDate.after(curDate)){
			return TypeAliveVideo.FUTURE;
		}
		if(endDate!=null&&endDate.before(curDate)){
			return TypeAliveVideo.PASS;
		}
		return TypeAliveVideo.DOING;
	}

	@SuppressLint("SimpleDateFormat")
	private Date getDateFromString(String Str) {
		// A new formatter is built on every call, so no formatter state is shared between callers.
		// It parses in the device's default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Null input returns null without parsing; the caller treats null as "no bound".
		if (Str == null) return null;
		Date date = null;
		try {
			date = format.parse(Str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}


	public UserBeanX getUser() {
		return User;
	}
	public void setUser(UserBeanX user) {
		this.User = user;
	}
	/**
	 * The setter stores the raw value and this getter passes it through Tools.complete2Net, so the
	 * value read back may differ from the value set.
	 */
	public String getCoverURL() {
		return Tools.complete2Net(CoverURL);
	}
	public void setCoverURL(String coverURL) {
		this.CoverURL = coverURL;
	}
	public int getFavoriteCount() {
		return FavoriteCount;
	}
	public void setFavoriteCount(int favoriteCount) {
		this.FavoriteCount = favoriteCount;
	}
	public int getPraiseCount() {
		return PraiseCount;
	}
	public void setPraiseCount(int praiseCount) {
		this.PraiseCount = praiseCount;
	}
	public boolean isIsFavorite() {
		return IsFavorite;
	}
	public void setIsFavorite(boolean isFavorite) {
		this.IsFavorite = isFavorite;
	}
	public boolean isIsPraise() {
		return IsPraise;
	}
	public void setIsPraise(boolean isPraise) {
		this.IsPraise = isPraise;
	}
	public int getPlayCount() {
		return PlayCount;
	}
	public void setPlayCount(int playCount) {
		this.PlayCount = playCount;
	}
	public LiveTypeBean getLiveType() {
		return LiveType;
	}
	public void setLiveType(LiveTypeBean liveType) {
		this.LiveType = liveType;
	}
	public boolean isIsShared() {
		return IsShared;
	}
	public void setIsShared(boolean isShared) {
		this.IsShared = isShared;
	}
	public boolean isIsPublicShareEnable() {
		return IsPublicShareEnable;
	}
	public void setIsPublicShareEnable(boolean isPublicShareEnable) {
		this.IsPublicShareEnable = isPublicShareEnable;
	}
	public boolean isIsDeleted() {
		return IsDeleted;
	}
	public void setIsDeleted(boolean isDeleted) {
		this.IsDeleted = isDeleted;
	}
	public int getPublicShareCount() {
		return PublicShareCount;
	}
	public void setPublicShareCount(int publicShareCount) {
		this.PublicShareCount = publicShareCount;
	}
	public int getPublicSharePlayCount() {
		return PublicSharePlayCount;
	}
	public void setPublicSharePlayCount(int publicSharePlayCount) {
		this.PublicSharePlayCount = publicSharePlayCount;
	}
	public int getQuality() {
		return Quality;
	}
	public void setQuality(int quality) {
		this.Quality = quality;
	}
	public int getBitrate() {
		return Bitrate;
	}
	public void setBitrate(int bitrate) {
		this.Bitrate = bitrate;
	}
	public int getLiveID() {
		return LiveID;
	}
	public void setLiveID(int liveID) {
		this.LiveID = liveID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		this.Title = title;
	}
	public String getBeginTime() {
		return BeginTime;
	}
	public void setBeginTime(String beginTime) {
		this.BeginTime = beginTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		this.EndTime = endTime;
	}
	public List<UserGroupsBean> getUserGroups() {
		return UserGroups;
	}
	public void setUserGroups(List<UserGroupsBean> userGroups) {
		this.UserGroups = userGroups;
	}
}
