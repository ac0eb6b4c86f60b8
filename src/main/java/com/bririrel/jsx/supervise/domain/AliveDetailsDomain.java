/*
 * Serializable bean holding the details of one live broadcast. getTypeAliveVideo derives its
 * status from BeginTime and EndTime against the current clock on every call: FUTURE when the start
 * is after now, PASS when the end is before now, otherwise DOING. Several getters transform the
 * stored value: getBitrate scales by 1000, getCoverURL passes through Tools.complete2Net, and
 * getPlayCount(false) reports 1 for a zero count. The other accessors store and return fields
 * unchanged.
 */
package com.bririrel.jsx.supervise.domain;

import android.annotation.SuppressLint;

import com.bririrel.jsx.supervise.enums.TypeAliveVideo;
import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 直播详情bean
 */
public class AliveDetailsDomain implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable after fields are added or
	 * reordered.
	 */
	private static final long serialVersionUID = 1L;

	private boolean IsInPlatform;// 是否是经过第三方平台调用的直播

	/**
	 * Overwritten by every getTypeAliveVideo call, so it only holds the status computed on the
	 * most recent call.
	 */
	private TypeAliveVideo typeAliveVideo;// 直播状态

	/**
	 * @return the isInPlatform
	 */
	public boolean isInPlatform() {
		return IsInPlatform;
	}

	/**
	 * @param isInPlatform
	 *            the isInPlatform to set
	 */
	public void setInPlatform(boolean isInPlatform) {
		IsInPlatform = isInPlatform;
	}

	/**
	 * @return the typeAliveVideo
	 */
	public TypeAliveVideo getTypeAliveVideo() {
		// The status is recomputed from the clock each time, so a bean built before a broadcast
		// starts reports DOING or PASS later without being refreshed.
		typeAliveVideo = judeAlive();
		return typeAliveVideo;
	}

	/*
	 * 判断直播状态(的会，未来会，直播过了)
	 */
	private TypeAliveVideo judeAlive() {
		// The start check runs first, so a start after now wins even when the end is already past.
		// If both times are null or unparseable, the result is DOING.
		Date nowDate = new Date();
		Date beginTime = getDateFromString(BeginTime);
		Date endTime = getDateFromString(EndTime);

		if (beginTime != null && beginTime.after(nowDate)) {// 如果开始时间 大于现在时间 就说明还没开始直播.(未来会)
			return TypeAliveVideo.FUTURE;
		} else if (endTime != null && endTime.before(nowDate)) {// 如果结束时间小于现在时间 就说明直播已经结束 (直播过了)
			return TypeAliveVideo.PASS;
		} else {
			return TypeAliveVideo.DOING;// 在直播
		}
	}

	/*
	 * 把String型的时间转换成可以比较大小的date型
	 */
	@SuppressLint("SimpleDateFormat")
	private Date getDateFromString(String time) {
		// A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe;
		// the text is parsed in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (time == null) return null;
		Date mdate = null;
		try {
			// Text that doesn't match the pattern prints a stack trace and yields null, which
			// judeAlive treats as "no bound".
			mdate = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return mdate;
	}

	private int ShowGroupID; // 组ID

	// 第三方集成视频时的relationPosId
	private String RalationPostID;

	private int Quality;

	public int getShowGroupID() {
		return ShowGroupID;
	}

	public void setShowGroupID(int showGroupID) {
		ShowGroupID = showGroupID;
	}

	public String getRalationPostID() {
		return RalationPostID;
	}

	public void setRalationPostID(String ralationPostID) {
		RalationPostID = ralationPostID;
	}

	public int getQuality() {
		return Quality;
	}

	public void setQuality(int quality) {
		Quality = quality;
	}

	// 视频码率
	private int Bitrate;

	public int getBitrate() {
		// The stored value is multiplied by 1000, so a stored 800 is returned as 800000; stored
		// values above 2147483 overflow int.
		return Bitrate * 1000;
	}

	public void setBitrate(int bitrate) {
		Bitrate = bitrate;
	}

	public String getCoverURL_Location() {
		return CoverURL_Location;
	}

	public void setCoverURL_Location(String coverURL_Location) {
		CoverURL_Location = coverURL_Location;
	}

	/**
	 * 直播地址的拼接(本地)
	 */
	private String CoverURL_Location;

	// 直播描述
	private String Description;

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getCreationDate() {
		return CreationDate;
	}

	public void setCreationDate(String creationDate) {
		CreationDate = creationDate;
	}

	// 直播人信息
	private SimpleUser User;
	// 直播封面图片地址
	private String CoverURL;
	// 收藏数
	private int FavoriteCount;
	// 点赞数
	private int PraiseCount;
	// 观看数
	private int PlayCount;
	// 直播视频ID
	private int LiveID;
	// 直播标题
	private String Title;
	// 直播开始时间
	private String BeginTime;
	// 直播结束时间
	private String EndTime;
	// 直播创建时间
	private String CreationDate;

	// 是否收藏
	private boolean IsFavorite;

	// 是否点赞
	private boolean IsPraise;

	public SimpleUser getUser() {
		return User;
	}

	public void setUser(SimpleUser user) {
		User = user;
	}

	public String getCoverURL() {
		// Only the getter passes the value through Tools.complete2Net; setCoverURL stores what it
		// is given unchanged.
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
	 * With isReal true the raw count is returned. With isReal false a zero count is reported as 1,
	 * and any other value, negative included, is returned as is.
	 */
	public int getPlayCount(boolean isReal) {
		if (isReal) {
			return PlayCount;
		} else {
			if (PlayCount == 0) {
				return 1;
			} else {
				return PlayCount;
			}
		}
	}

	public void setPlayCount(int playCount) {
		PlayCount = playCount;
	}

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

	// 直播类型
	private LiveType LiveType;
	// 是否分享
	private boolean IsShared;
	// 是否被政府公开转播
	private boolean IsPublicShareEnable;
	// 是否被删除
	private boolean IsDeleted;
	// 政府公开转播人数
	private int PublicShareCount;
	// 被政府公开转播后的观看数
	private int PublicSharePlayCount;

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

	public ArrayList<UserGroup> getUserGroups() {
		return UserGroups;
	}

	public void setUserGroups(ArrayList<UserGroup> userGroups) {
		UserGroups = userGroups;
	}

	// 用户组对象
	private ArrayList<UserGroup> UserGroups;

	public int getLiveID() {
		return LiveID;
	}

	public void setLiveID(int liveID) {
		LiveID = liveID;
	}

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
