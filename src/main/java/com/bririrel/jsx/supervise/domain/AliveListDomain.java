/*
 * Serializable list-entry bean for a live broadcast, with two values derived from its start time.
 * getStillTime turns the gap between now and BeginTime into a countdown: "N 天" when at least a day
 * remains, "HH:MM" when less remains, and null once the start has passed. getTypeAliveVideo
 * recomputes FUTURE, PASS or DOING from the clock on each call and logs the parsed times. dayL,
 * hourL and min hold the number of seconds in a day, an hour and a minute.
 */
package com.bririrel.jsx.supervise.domain;

import android.annotation.SuppressLint;

import cn.com.zalrifen.utils.ELog;

import com.bririrel.jsx.supervise.enums.TypeAliveVideo;
import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 直播列表的实体
 */

public class AliveListDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These fields are final, so every constructor must assign them; both constructors set 86400,
	 * 3600 and 60.
	 */
	private final int dayL;
	private final int hourL;
	private final int min;

	// 学校名称展示文本
	private String schoolsName2Show;

	private ArrayList<Integer> SchoolIDs; // ID数组 方便进入播放

	public ArrayList<Integer> getSchoolIDs() {
		return SchoolIDs;
	}

	public void setSchoolIDs(ArrayList<Integer> schoolIDs) {
		SchoolIDs = schoolIDs;
	}

	/**
	 * Holds the last countdown computed. If BeginTime fails to parse, getStillTime returns this
	 * previous value unchanged.
	 */
	private String stillTime;

	// 用户信息
	private SimpleUser User;
	// 封面路劲
	private String CoverURL;
	// 收藏数
	private int FavoriteCount;
	// 观看数
	private int PlayCount;
	// ID
	private int LiveID;
	// 标题
	private String Title;
	// 开始时间
	private String BeginTime;
	// 结束时间
	private String EndTime;
	// 是否收藏
	private boolean IsFavorite;

	private TypeAliveVideo typeAliveVedio;// 视频类型是未来会还是 直播了或直播过了

	private int Quality;// 清晰度

	public int getQuality() {
		return Quality;
	}

	public void setQuality(int quality) {
		Quality = quality;
	}

	private int Bitrate;// 码率

	public int getBitrate() {
		return Bitrate;
	}

	public void setBitrate(int bitrate) {
		Bitrate = bitrate;
	}

	private boolean IsPraise;
	private int PublicShareCount;
	private int PublicSharePlayCount;
	private int PraiseCount;
	private boolean IsPublicShareEnable;
	// 用户组对象
	private ArrayList<UserGroup> UserGroups;
	// 直播类型
	private LiveType LiveType;
	// 是否分享
	private boolean IsShared;

	public boolean isIsPraise() {
		return IsPraise;
	}

	public void setIsPraise(boolean isPraise) {
		IsPraise = isPraise;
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

	public int getPraiseCount() {
		return PraiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		PraiseCount = praiseCount;
	}

	public boolean isIsPublicShareEnable() {
		return IsPublicShareEnable;
	}

	public void setIsPublicShareEnable(boolean isPublicShareEnable) {
		IsPublicShareEnable = isPublicShareEnable;
	}

	public ArrayList<UserGroup> getUserGroups() {
		return UserGroups;
	}

	public void setUserGroups(ArrayList<UserGroup> userGroups) {
		UserGroups = userGroups;
	}

	public boolean isIsFavorite() {
		return IsFavorite;
	}

	public void setIsFavorite(boolean isFavorite) {
		IsFavorite = isFavorite;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public SimpleUser getUser() {
		return User;
	}

	public void setUser(SimpleUser user) {
		User = user;
	}

	public String getCoverURL() {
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

	public int getPlayCount() {
		return PlayCount;
	}

	public void setPlayCount(int playCount) {
		PlayCount = playCount;
	}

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

	@SuppressLint("SimpleDateFormat")
	public String getStillTime() {

		try {
			Long d = new Date().getTime();
			Long d2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(BeginTime).getTime();
			// The difference is truncated toward zero. With 90061 seconds left, 90061 / 86400 = 1,
			// so the text is "1 天".
			long second = (d2 - d) / 1000;// 相差的秒数
			// At zero or below stillTime is cleared, so the method returns null.
			if (second > 0) {
				// 如果大于一天

				if ((second / dayL) > 0) {
					stillTime = (second / dayL) + " 天";
				} else {
					// 如果大于一时

					if ((second / hourL) > 0) {
						// With 5400 seconds left: 5400 / 3600 = 1 hour, shown as "01". The
						// remainder is (5400 - 3600) / 60 = 30, so the text is "01:30".
						long hourS = second / hourL;
						String hour = (hourS >= 10 ? (hourS + "") : "0" + hourS);
						long minS = second - hourS * hourL;
						// This min is still the field (60); the local String min is declared only
						// on the next line.
						minS = minS / min;
						String min;

						if (minS >= 10)
							min = minS + "";
						else
							min = "0" + minS;
						stillTime = hour + ":" + min;

					} else {
						// 如果大于一分
						long minS = second / min;
						String min;
						if (minS >= 10)
							min = minS + "";
						else
							min = "0" + minS;
						stillTime = "00:" + min;
					}
				}
			} else {
				// Once the start time is reached or passed, the countdown is cleared so callers
				// can hide it.
				stillTime = null;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return stillTime;
	}

	/*
	 * 把String型的时间转换成可以比较大小的date型
	 */
	@SuppressLint("SimpleDateFormat")
	private Date getDateFromString(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (time == null) return null;

		Date mdate = null;
		try {
			mdate = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return mdate;
	}

	/*
	 * 判断直播状态(的会，未来会，直播过了)
	 */
	private TypeAliveVideo judeAlive() {
		Date nowDate = new Date();
		Date beginTime = getDateFromString(BeginTime);
		Date endTime = getDateFromString(EndTime);
		// Every status check logs the current, start and end times, including null when a time is
		// missing or unparseable.
		ELog.i("judeAlive", "now=" + nowDate + ",begin=" + beginTime + ",end=" + endTime);
		// The start check comes first, so a future start gives FUTURE even if the end time is
		// already past.
		if (beginTime != null && beginTime.after(nowDate)) {// 如果开始时间 大于现在时间 就说明还没开始直播.(未来会)
			return TypeAliveVideo.FUTURE;
		} else if (endTime != null && endTime.before(nowDate)) {// 如果结束时间小于现在时间 就说明直播已经结束 (直播过了)
			return TypeAliveVideo.PASS;
		} else {
			return TypeAliveVideo.DOING;// 在直播
		}
	}

	public void setTypeAliveVideo(TypeAliveVideo typeAliveVedio) {
		this.typeAliveVedio = typeAliveVedio;
	}

	public TypeAliveVideo getTypeAliveVideo() {
		// The status is recomputed from the clock each time.
		typeAliveVedio = judeAlive();
		return typeAliveVedio;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	/*
	 * 返回格式化后的开始时间
	 */
	@SuppressLint("SimpleDateFormat")
	public String getBeginTime(boolean isfromat) {
		// With isfromat false the stored text comes back untouched.
		if (!isfromat) {
			return BeginTime;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			// The time is reparsed and printed without seconds, so "08:30:15" becomes "08:30".
			// Unparseable text is returned as stored.
			date = format.parse(BeginTime);
			SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			return format2.format(date);
		} catch (ParseException e) {
			return BeginTime;
		}
	}

	public String getSchoolsName2Show() {
		return schoolsName2Show;
	}

	public void setSchoolsName2Show(String schoolsName2Show) {
		this.schoolsName2Show = schoolsName2Show;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getDayL() {
		return dayL;
	}

	public int getHourL() {
		return hourL;
	}

	public int getMin() {
		return min;
	}

	/**
	 * Sets the unit constants before copying the arguments; the fields not passed in keep their
	 * Java defaults.
	 */
	public AliveListDomain(SimpleUser user, String coverURL, int favoriteCount, int playCount, int liveID, String title, String beginTime,
			String endTime, boolean isCollected) {
		super();
		dayL = 24 * 60 * 60;
		hourL = 60 * 60;
		min = 60;
		User = user;
		CoverURL = coverURL;
		FavoriteCount = favoriteCount;
		PlayCount = playCount;
		LiveID = liveID;
		Title = title;
		BeginTime = beginTime;
		EndTime = endTime;
		IsFavorite = isCollected;

	}

	/**
	 * Sets only the unit constants, leaving every other field at its default until the setters
	 * fill it.
	 */
	public AliveListDomain() {
		super();
		dayL = 24 * 60 * 60;
		hourL = 60 * 60;
		min = 60;
	}

}
