/*
 * Serializable model of one post in a list, extending PageNumDomain. It holds the title and text,
 * cover image addresses and sizes, counters, flags about the current user, the author, dates,
 * music, questionnaire items, tags, schools, a template and a media list. The address getters for
 * music and covers pass through Tools.complete2Net, while lists and nested beans are returned as
 * the same objects that were set, so changes a caller makes to them change this bean.
 * getSchoolsName2Show derives the one school name to display.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the computed one changes whenever fields change, and older
 * serialized instances then fail to read back with InvalidClassException. Every nested bean and
 * list element must also be Serializable when present.
 */
public class ListBean extends PageNumDomain implements Serializable {
   
    private int PostID;
    private String Title;// 新闻标题
    private String Content;// 新闻内容
    private String CoverURL;// 新闻封面URL
    private String CoverThumbURL;// 新闻封面缩略图URL
    private int CoverWidth;// 新闻封面Width
    private int CoverHeight;// 新闻封面Height
    private int CoverThumbWidth;// 新闻封面缩略图宽度
    private int CoverThumbHeight;// 新闻封面缩略图Height
    private int ImageCount;// 包含图片数量
    private int VideoCount;// 包含视频数量
    private int ReviewCount;// 评论数量
    private int ViewCount;// 查看数量
    private int FavoriteCount;// 收藏数量
    private int PraiseCount;// 点赞数量
    private boolean IsFavorite;// 我是否已经收藏了:false:未收藏 true:已经收藏
    private boolean IsPraise;// 我是否已经点赞了:false:未点赞 true:已经点赞
    private int PostItemID;// 投票是否提交,0:未提交 >0:已经提交
    private int PublicShareCount;// 跟踪查看总数
    private int PublicShareViewCount;// 跟踪查看数量
    private UserBean User;// 发布此新闻的用户信息
    private String CreationDate;// 创建日期
    private String MusicURL;
    private int PostMusicID;
    /**
     * PostItems, UserGroups, Schools and Images start null, and their getters return null until
     * set, so callers must check before iterating.
     */
    private ArrayList<QuestionnaireItem> PostItems;
    private boolean IsNeedFeedback;// true:是，false:否
    private boolean HasItem; // 我是否已经提交了通知书
    private boolean IsInPlatform; // true:正在直播
    private int AuditStatus;// 审核状态
    private PostTypeBean PostType;//通知类型
    private List<UserGroupsBean> UserGroups;//标签
    private ArrayList<SchoolInfo> Schools;
    private TemplateBean Template;
    private MusicBean Music;
    private List<ImagesBean> Images;

    /**
     * Returns the stored list itself, which may be null; getSchoolsName2Show is the null-checked
     * way to get a display name.
     */
    public ArrayList<SchoolInfo> getSchools() {
        return Schools;
    }

    /**
     * 返回要显示的学校名字
     */
    public String getSchoolsName2Show() {
        // A null or empty list gives null rather than an empty string. Otherwise only the first
        // school counts: schools [A, B] give A's display name, and B is ignored.
        if(Schools==null || Schools.size()==0)return  null;
       // get(0) cannot go out of range after the guard, but a null first element would throw
       // NullPointerException.
       return Schools.get(0).getDisplayName();
    }

    public void setSchools(ArrayList<SchoolInfo> schools) {
        Schools = schools;
    }

    public int getPostID() {
        return PostID;
    }

    public void setPostID(int postID) {
        PostID = postID;
    }

    public String getTitle() {
        return Title;
    }
    public void setTitle(String title) {
        Title = title;
    }

    public String getMusicURL() {
        // The music address is read through Tools.complete2Net. Music and PostMusicID are separate
        // fields returned as stored, and nothing here keeps them consistent with MusicURL.
        return Tools.complete2Net(MusicURL);
    }

    public void setMusicURL(String musicURL) {
        MusicURL = musicURL;
    }

    public MusicBean getMusic() {
        return Music;
    }

    public void setMusic(MusicBean music) {
        Music = music;
    }

    public TemplateBean getTemplate() {
        return Template;
    }

    public void setTemplate(TemplateBean template) {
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
     * The cover and cover thumbnail addresses are completed the same way as MusicURL, while the
     * four size fields are returned as stored.
     */
    public String getCoverURL() {
        return Tools.complete2Net(CoverURL);
    }

    public void setCoverURL(String coverURL) {
        CoverURL = coverURL;
    }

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
     * Getter names drop the Is prefix of the boolean fields (isFavorite reads IsFavorite,
     * setPraise writes IsPraise), so code looking for an accessor named after the field will not
     * find one.
     */
    public boolean isFavorite() {
        return IsFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        IsFavorite = isFavorite;
    }

    public boolean isPraise() {
        return IsPraise;
    }

    public void setPraise(boolean isPraise) {
        IsPraise = isPraise;
    }

    public int getPostItemID() {
        return PostItemID;
    }

    public void setPostItemID(int postItemID) {
        PostItemID = postItemID;
    }

    /**
     * Both share counts are independent ints, and nothing here requires PublicShareViewCount to
     * stay within PublicShareCount.
     */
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

    public UserBean getUser() {
        return User;
    }

    public void setUser(UserBean user) {
        User = user;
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

    public void setNeedFeedback(boolean isNeedFeedback) {
        IsNeedFeedback = isNeedFeedback;
    }

    public boolean isHasItem() {
        return HasItem;
    }

    public void setHasItem(boolean hasItem) {
        HasItem = hasItem;
    }

    public boolean isInPlatform() {
        return IsInPlatform;
    }

    public void setInPlatform(boolean isInPlatform) {
        this.IsInPlatform = isInPlatform;
    }

    /**
     * AuditStatus is an int stored and returned as given, and this class defines no names for its
     * values.
     */
    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        AuditStatus = auditStatus;
    }

    public PostTypeBean getPostType() {
        return PostType;
    }

    public void setPostType(PostTypeBean postType) {
        PostType = postType;
    }

    /**
     * Returns the stored ArrayList itself, so adding or removing items through the result changes
     * this post's items.
     */
    public ArrayList<QuestionnaireItem> getPostItems() {
        return PostItems;
    }

    public void setPostItems(ArrayList<QuestionnaireItem> postItems) {
        PostItems = postItems;
    }

    public List<UserGroupsBean> getUserGroups() {
        return UserGroups;
    }

    public void setUserGroups(List<UserGroupsBean> userGroups) {
        UserGroups = userGroups;
    }

    /**
     * Returns the stored list itself; each ImagesBean element completes its own addresses in its
     * getters.
     */
    public List<ImagesBean> getImages() {
        return Images;
    }

    public void setImages(List<ImagesBean> images) {
        Images = images;
    }

}
