/*
 * Holds one post as listed on the platform: its text, music, cover image and thumbnail sizes,
 * counters, viewer flags, audit state, and nested schools, categories, type, questionnaire items,
 * user groups, images and author. Every member is a plain field with a getter and setter, except
 * the two cover URL getters. Those pass the stored value through Tools.complete2Net, so callers
 * get the processed form while the setters keep the raw one. No method reads another field, so
 * fields can be set in any order, and each list stays null until its setter fills it.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable with a fixed serialVersionUID, so the capitalized field names and their types make
 * up the serialized shape. Renaming or retyping a field stops previously written data from
 * matching it.
 */
public class Post_PlatformListDomain implements PlatFormDomain,Serializable {
    /**
     * Pinned to 1, so serialized instances stay readable when only methods change.
     */
    private static final long serialVersionUID = 1L;
    private int PostID;
    private String MusicURL;
    private String Music;
    /**
     * Plain int code, stored and returned as set; nothing here interprets it.
     */
    private int Template;
    private int PostMusicID;
    private String Content;
    private String CoverURL;
    private String CoverThumbURL;
    private int CoverWidth;
    private int CoverHeight;
    private int CoverThumbWidth;
    private int CoverThumbHeight;
    private int ImageCount;
    private int VideoCount;
    private int ReviewCount;
    private int FavoriteCount;
    private int PraiseCount;
    /**
     * Viewer-specific flag exposed as the bean property favorite through isFavorite and
     * setFavorite, not under a name matching the field.
     */
    private boolean IsFavorite;
    private boolean IsPraise;
    private int PostItemID;
    private int PublicShareCount;
    private int PublicShareViewCount;
    /**
     * Kept as text exactly as received; nothing in this class parses it.
     */
    private String CreationDate;
    private boolean IsNeedFeedback;
    private boolean HasItem;

    private boolean IsInPlatform;
    private int ViewCount;
    private boolean IsTopLevel;

    /**
     * Kept as text like CreationDate; no parsing happens here.
     */
    private String AuditTime;
    private String AuditMessage;
    /**
     * Stored as a bare int; its values are not defined in this class.
     */
    private int AuditStatus;
    /**
     * The field shares its type's name, and in expressions here the bare name AuditUser resolves
     * to the field, not the type.
     */
    private AuditUser AuditUser;
    /**
     * This list and the other lists below are null until their setters run; no getter creates an
     * empty one.
     */
    private ArrayList<SchoolInfo> Schools;
    private ArrayList<PostCategoryTop> PostCategories;

    private PostTypeBean PostType;
    private ArrayList<QuestionnaireItem> PostItems;
    private ArrayList<UserGroup> UserGroups;
    // 其他属性
    protected int pageNum;
    private ArrayList<ImagesBean> Images;
    private UserBean User;
    private String Title;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPostID() {
        return PostID;
    }

    public void setPostID(int postID) {
        PostID = postID;
    }

    public String getMusicURL() {
        return MusicURL;
    }

    public void setMusicURL(String musicURL) {
        MusicURL = musicURL;
    }

    public String getMusic() {
        return Music;
    }

    public void setMusic(String music) {
        Music = music;
    }

    public int getTemplate() {
        return Template;
    }

    public void setTemplate(int template) {
        Template = template;
    }

    public int getPostMusicID() {
        return PostMusicID;
    }

    public void setPostMusicID(int postMusicID) {
        PostMusicID = postMusicID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * Returns Tools.complete2Net of the stored value, not the raw value. A URL read here and
     * passed back to setCoverURL is processed again on the next read.
     */
    public String getCoverURL() {
        return Tools.complete2Net(CoverURL);
    }

    public void setCoverURL(String coverURL) {
        CoverURL = coverURL;
    }

    /**
     * Same processing as getCoverURL, applied to the thumbnail URL.
     */
    public String getCoverThumbURL() {
        return Tools.complete2Net(CoverThumbURL);
    }

    public void setCoverThumbURL(String coverThumbURL) {
        CoverThumbURL = coverThumbURL;
    }

    public int getCoverWidth() {
        return CoverWidth;
    }

    public void setCoverWidth(int coverWidth) {
        CoverWidth = coverWidth;
    }

    public int getCoverHeight() {
        return CoverHeight;
    }

    public void setCoverHeight(int coverHeight) {
        CoverHeight = coverHeight;
    }

    public int getCoverThumbWidth() {
        return CoverThumbWidth;
    }

    public void setCoverThumbWidth(int coverThumbWidth) {
        CoverThumbWidth = coverThumbWidth;
    }

    public int getCoverThumbHeight() {
        return CoverThumbHeight;
    }

    public void setCoverThumbHeight(int coverThumbHeight) {
        CoverThumbHeight = coverThumbHeight;
    }

    public int getImageCount() {
        return ImageCount;
    }

    public void setImageCount(int imageCount) {
        ImageCount = imageCount;
    }

    public int getVideoCount() {
        return VideoCount;
    }

    public void setVideoCount(int videoCount) {
        VideoCount = videoCount;
    }

    /**
     * 回复数
     * @return
     */
    public int getReviewCount() {
        return ReviewCount;
    }

    public void setReviewCount(int reviewCount) {
        ReviewCount = reviewCount;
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

    public boolean isFavorite() {
        return IsFavorite;
    }

    public void setFavorite(boolean favorite) {
        IsFavorite = favorite;
    }

    public boolean isPraise() {
        return IsPraise;
    }

    public void setPraise(boolean praise) {
        IsPraise = praise;
    }

    public int getPostItemID() {
        return PostItemID;
    }

    public void setPostItemID(int postItemID) {
        PostItemID = postItemID;
    }

    public int getPublicShareCount() {
        return PublicShareCount;
    }

    public void setPublicShareCount(int publicShareCount) {
        PublicShareCount = publicShareCount;
    }

    public int getPublicShareViewCount() {
        return PublicShareViewCount;
    }

    public void setPublicShareViewCount(int publicShareViewCount) {
        PublicShareViewCount = publicShareViewCount;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String creationDate) {
        CreationDate = creationDate;
    }

    public boolean isNeedFeedback() {
        return IsNeedFeedback;
    }

    public void setNeedFeedback(boolean needFeedback) {
        IsNeedFeedback = needFeedback;
    }

    /**
     * Named isHasItem, so the bean property is hasItem, backed by the HasItem field.
     */
    public boolean isHasItem() {
        return HasItem;
    }

    public void setHasItem(boolean hasItem) {
        HasItem = hasItem;
    }

    public boolean isInPlatform() {
        return IsInPlatform;
    }

    public void setInPlatform(boolean inPlatform) {
        IsInPlatform = inPlatform;
    }

    public PostTypeBean getPostType() {
        return PostType;
    }

    public void setPostType(PostTypeBean postType) {
        PostType = postType;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this post.
     */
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

    public ArrayList<ImagesBean> getImages() {
        return Images;
    }

    public void setImages(ArrayList<ImagesBean> images) {
        Images = images;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public UserBean getUser() {
        return User;
    }

    public void setUser(UserBean user) {
        User = user;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public boolean isTopLevel() {
        return IsTopLevel;
    }

    public void setTopLevel(boolean topLevel) {
        IsTopLevel = topLevel;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getAuditMessage() {
        return AuditMessage;
    }

    public void setAuditMessage(String auditMessage) {
        AuditMessage = auditMessage;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        AuditStatus = auditStatus;
    }

    public AuditUser getAuditUser() {
        return AuditUser;
    }

    public void setAuditUser(AuditUser user) {
        AuditUser = user;
    }

    public ArrayList<PostCategoryTop> getPostCategories() {
        return PostCategories;
    }

    public void setPostCategories(ArrayList<PostCategoryTop> postCategories) {
        PostCategories = postCategories;
    }

    public ArrayList<SchoolInfo> getSchools() {
        return Schools;
    }

    public void setSchools(ArrayList<SchoolInfo> schools) {
        Schools = schools;
    }

    /**
     * Static accessor for the pinned serialization constant; it does not read any instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
