/*
 * Holds a response list of mixed post and live items. The outer type keeps the item list and
 * creates it lazily. Each ContactsBean carries one item's fields plus three locally set display
 * values. Two values are worked out on read rather than stored: getShowPic picks a cover or a
 * thumbnail by WorksType, and getTypeAliveVideo compares BeginTime and EndTime with the current
 * clock to return FUTURE, PASS or DOING. Cover URLs are stored raw and passed through
 * Tools.complete2Net only when read.
 */
package com.bririrel.jsx.supervise.domain;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bririrel.jsx.supervise.enums.TypeAliveVideo;
import com.bririrel.jsx.supervise.tools.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PostAndLiveMixDomains extends JustForResultCodeSup {

	/**
	 * Stays null until getDatas first runs or setDatas is called. setDatas(null) is accepted, and
	 * the next getDatas replaces it with a fresh empty list.
	 */
	private ArrayList<ContactsBean> Datas;

	/**
	 * Never returns null, so callers can iterate or add without a check. The returned list is the
	 * stored field itself, so items added through it land in this object.
	 */
	public ArrayList<ContactsBean> getDatas() {
		if (Datas == null) {
			Datas = new ArrayList<PostAndLiveMixDomains.ContactsBean>();
		}
		return Datas;
	}

	public void setDatas(ArrayList<ContactsBean> datas) {
		Datas = datas;
	}

	/**
	 * Carries post fields (images, post items, review and favorite counts) and live fields (begin
	 * and end time, LiveType, quality, bitrate) in one type, so any one item may leave some of
	 * them unset.
	 */
	public static class ContactsBean {

		/**
		 * pageIndex, isBigBottom and isShowTime are plain settable state kept beside the item
		 * data; until a setter runs they are 0 and false.
		 */
		private int pageIndex;

		public int getPageIndex() {
			return pageIndex;
		}

		public void setPageIndex(int pageIndex) {
			this.pageIndex = pageIndex;
		}

		private boolean isBigBottom;

		public boolean isBigBottom() {
			return isBigBottom;
		}

		public void setBigBottom(boolean isBigBottom) {
			this.isBigBottom = isBigBottom;
		}

		private boolean isShowTime;

		public boolean isShowTime() {
			return isShowTime;
		}

		public void setShowTime(boolean isShowTime) {
			this.isShowTime = isShowTime;
		}

		/**
		 * WorksType 1 returns the completed cover URL. WorksType 2 scans Images in list order and
		 * returns the first entry whose getThumbURL_IP is non-empty; for example, thumbnails ""
		 * then "b" give "b". Any other WorksType, or no non-empty thumbnail, gives null. With
		 * WorksType 2, Images must be non-null because the loop reads its size directly.
		 */
		public String getShowPic() {
			if (WorksType == 1) {
				return getCoverURL();
			} else if (WorksType == 2) {
				for (int i = 0; i < Images.size(); i++) {
					PostImages imgs = Images.get(i);
					if (!TextUtils.isEmpty(imgs.getThumbURL_IP())) {
						return imgs.getThumbURL_IP();
					}
				}
				return null;
			} else {
				return null;
			}
		}

		private int ID;
		private String Title;
		private String CoverURL;
		private int ImageCount;
		private String Content;
		private PostTypeDomain PostType;
		private int ReviewCount;
		private int FavoriteCount;
		private String CreationDate;
		/**
		 * BeginTime and EndTime stay as text and are parsed again on every getTypeAliveVideo call.
		 * CreationDate and AuditTime are never parsed in this class.
		 */
		private String BeginTime;
		private String EndTime;
		private LiveType LiveType;
		private int ViewCount;
		private String VideoInfo;
		private int VideoCount;
		private boolean IsNeedFeedback;
		private boolean HasItem;

		/**
		 * Chooses the picture source in getShowPic; only the values 1 and 2 can produce a picture.
		 */
		private int WorksType;
		private ArrayList<QuestionnaireItem> PostItems;
		private ArrayList<Integer> SchoolIDs;
		private ArrayList<UserGroup> UserGroups;
		private ArrayList<PostImages> Images;
		private boolean IsShared;
		private int PublicShareCount;
		private int PublicSharePlayCount;
		private int PublicShareViewCount;
		private boolean IsPublicShareEnable;

		private int PraiseCount;
		private boolean IsDeleted;
		private int Quality;
		private int Bitrate;
		private String RalationPostID;
		private int ShowGroupID;
		private boolean IsInPlatform;
		private int AuditStatus;
		private int AuditUserID;
		private String AuditMessage;
		private String AuditTime;
		private SimpleUser User;

		public ArrayList<Integer> getSchoolIDs() {
			return SchoolIDs;
		}

		public void setSchoolIDs(ArrayList<Integer> schoolIDs) {
			SchoolIDs = schoolIDs;
		}

		/**
		 * Recomputed on every call against the device clock and never cached, so the same item can
		 * move from FUTURE to DOING to PASS while it stays on screen.
		 */
		public TypeAliveVideo getTypeAliveVideo() {
			return judeAlive();
		}

		/**
		 * Begin is tested before end, so an item whose begin is still ahead is FUTURE even if its
		 * end has passed. Both tests are strict, so a begin exactly equal to now is not FUTURE.
		 * Example at 12:00: begin 13:00 gives FUTURE; begin 11:00 with end 11:30 gives PASS; begin
		 * 11:00 with end 13:00 gives DOING; two unparseable times give DOING.
		 */
		private TypeAliveVideo judeAlive() {
			Date currentDate = new Date();
			// A time that does not parse as yyyy-MM-dd HH:mm:ss is null and skips its check.
			Date beginDate = getDateFromString(BeginTime);
			Date endDate = getDateFromString(EndTime);
			if (beginDate != null && beginDate.after(currentDate)) {
				return TypeAliveVideo.FUTURE;
			} else if (endDate != null && endDate.before(currentDate)) {
				return TypeAliveVideo.PASS;
			} else {
				return TypeAliveVideo.DOING;
			}
		}

		/**
		 * Builds a new formatter on each call, so no formatter state is shared between calls.
		 * Parsing uses the device's default time zone. As DateFormat.parse does, it reads from the
		 * start of the string and ignores trailing text. A null argument returns null before
		 * parsing. An empty or malformed string prints a stack trace and yields null instead of
		 * throwing.
		 */
		@SuppressLint("SimpleDateFormat")
		private Date getDateFromString(String beginTime2) {
			SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			if (beginTime2 == null) return null;
			Date date = null;
			try {
				date = smf.parse(beginTime2);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return date;
		}

		public int getID() {
			return ID;
		}

		public void setID(int iD) {
			ID = iD;
		}

		public String getTitle() {
			return Title;
		}

		public void setTitle(String title) {
			Title = title;
		}

		/**
		 * Passes the stored value through Tools.complete2Net, while setCoverURL stores its
		 * argument unchanged. A get after a set can therefore return a different string.
		 * getShowPic uses this completed form.
		 */
		public String getCoverURL() {
			return Tools.complete2Net(CoverURL);
		}

		public void setCoverURL(String coverURL) {
			CoverURL = coverURL;
		}

		public int getImageCount() {
			return ImageCount;
		}

		public void setImageCount(int imageCount) {
			ImageCount = imageCount;
		}

		public String getContent() {
			return Content;
		}

		public void setContent(String content) {
			Content = content;
		}

		public int getReviewCount() {
			return ReviewCount;
		}

		public void setReviewCount(int reviewCount) {
			ReviewCount = reviewCount;
		}

		public int getViewCount() {
			return ViewCount;
		}

		public void setViewCount(int viewCount) {
			ViewCount = viewCount;
		}

		public int getVideoCount() {
			return VideoCount;
		}

		public void setVideoCount(int videoCount) {
			VideoCount = videoCount;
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

		public boolean isIsShared() {
			return IsShared;
		}

		public void setIsShared(boolean isShared) {
			IsShared = isShared;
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

		public int getPublicShareViewCount() {
			return PublicShareViewCount;
		}

		public void setPublicShareViewCount(int publicShareViewCount) {
			PublicShareViewCount = publicShareViewCount;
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

		public int getShowGroupID() {
			return ShowGroupID;
		}

		public void setShowGroupID(int showGroupID) {
			ShowGroupID = showGroupID;
		}

		public boolean isIsInPlatform() {
			return IsInPlatform;
		}

		public void setIsInPlatform(boolean isInPlatform) {
			IsInPlatform = isInPlatform;
		}

		public int getAuditStatus() {
			return AuditStatus;
		}

		public void setAuditStatus(int auditStatus) {
			AuditStatus = auditStatus;
		}

		public int getAuditUserID() {
			return AuditUserID;
		}

		public void setAuditUserID(int auditUserID) {
			AuditUserID = auditUserID;
		}

		public String getAuditMessage() {
			return AuditMessage;
		}

		public void setAuditMessage(String auditMessage) {
			AuditMessage = auditMessage;
		}

		public String getAuditTime() {
			return AuditTime;
		}

		public void setAuditTime(String auditTime) {
			AuditTime = auditTime;
		}

		public String getCreationDate() {
			return CreationDate;
		}

		public void setCreationDate(String creationDate) {
			CreationDate = creationDate;
		}

		public String getVideoInfo() {
			return VideoInfo;
		}

		public void setVideoInfo(String videoInfo) {
			VideoInfo = videoInfo;
		}

		public boolean isIsNeedFeedback() {
			return IsNeedFeedback;
		}

		public void setIsNeedFeedback(boolean isNeedFeedback) {
			IsNeedFeedback = isNeedFeedback;
		}

		public boolean isHasItem() {
			return HasItem;
		}

		public void setHasItem(boolean hasItem) {
			HasItem = hasItem;
		}

		public PostTypeDomain getPostType() {
			return PostType;
		}

		public void setPostType(PostTypeDomain postType) {
			PostType = postType;
		}

		public SimpleUser getUser() {
			return User;
		}

		public void setUser(SimpleUser user) {
			User = user;
		}

		public LiveType getLiveType() {
			return LiveType;
		}

		public void setLiveType(LiveType liveType) {
			LiveType = liveType;
		}

		public int getWorksType() {
			return WorksType;
		}

		/**
		 * Changing WorksType switches which source getShowPic reads on its next call.
		 */
		public void setWorksType(int worksType) {
			WorksType = worksType;
		}

		public ArrayList<QuestionnaireItem> getPostItems() {
			return PostItems;
		}

		public void setPostItems(ArrayList<QuestionnaireItem> postItems) {
			PostItems = postItems;
		}

		public ArrayList<UserGroup> getUserGroups() {
			return UserGroups;
		}

		public void setUserGroups(ArrayList<UserGroup> userGroups) {
			UserGroups = userGroups;
		}

		/**
		 * Returns the stored list, not a copy, so edits made through it change what getShowPic
		 * finds.
		 */
		public ArrayList<PostImages> getImages() {
			return Images;
		}

		public void setImages(ArrayList<PostImages> images) {
			Images = images;
		}
	}
}
