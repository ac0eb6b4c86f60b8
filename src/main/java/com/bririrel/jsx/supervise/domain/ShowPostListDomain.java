/*
 * Serializable model of one post as a list entry. It carries text, counts, cover image geometry,
 * author, class groups, images, questionnaire items and per-user flags such as praise, favorite
 * and read. Most members only store and return values. getContent pulls the first non-empty text
 * from the image list, and the _IP cover getters pass stored paths through Tools.complete2Net,
 * while the _Real getters return them untouched. Java serialization of an instance also serializes
 * the SimpleUser, PostImages, UserGroup, PostTypeDomain and QuestionnaireItem objects it holds, so
 * those types must be serializable too.
 */
package com.bririrel.jsx.supervise.domain;

import android.text.TextUtils;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发帖域
 */
public class ShowPostListDomain implements Serializable {
    private static final long serialVersionUID = 1L;

    private String Token;  //帖子的TOKEN值
    private String Title;  //帖子名称
    /**
     * Stored on its own and never reconciled with the size of Images.
     */
    private int ImageCount;  //图片数量
    private int ViewCount;  //浏览数
    private int ReviewCount;  //评论数
    private String CreationDate;  //创建日期
    private String VideoInfo;  //视频描述
    private SimpleUser User;  //简单用户域
    /**
     * Ordered list of image and text pairs that getContent scans; it may be null.
     */
    private ArrayList<PostImages> Images;//图片图文集合对象
    private String MusicURL;//音乐路径
    private String PostMusicID;//存放音乐信息的TOKEN
    /**
     * Raw stored path; the _Real getter returns it unchanged and the _IP getter transforms it.
     */
    private String CoverURL;//封面路径
    private String CoverThumbURL;//封面缩略图路径
    /**
     * Width and height of the original cover; the thumbnail has its own pair below.
     */
    private int CoverWidth;//封面原图宽
    private int CoverHeight;//封面原图高
    private int CoverThumbWidth;//缩略图宽
    private int CoverThumbHeight;//缩略图高
    private ArrayList<UserGroup> UserGroups;//班级域集合
    private boolean IsPraise;//是否当前用户点过赞
    private boolean IsFavorite;//是否已收藏该发布
    private int PraiseCount;//点赞总数
    private int FavoriteCount;//收藏总数
    private PostTypeDomain PostType;//帖子分类域
    private boolean IsNeedFeedback;//意见反馈
    private int PostID;//帖子ID
    /**
     * Only stored and returned, with no link here to PostItems.
     */
    private boolean HasItem;
    private int VideoCount;//视频数
    /**
     * Per its comment, false means rebroadcast is not allowed.
     */
    private boolean IsInPlatform;//IsInPlatform=False：不允许转播
    private int PublicShareCount;//公开转播总数
    private int PublicShareViewCount;//公开转播浏览量
    private ArrayList<QuestionnaireItem> PostItems;//问卷问题集合
    /**
     * Kept as a string, so no date parsing or checking happens here.
     */
    private String completeDate;//完成时间
    private boolean hadRead;//是否已读
    /**
     * Separate from hadRead: each flag has its own setter and neither updates the other.
     */
    private boolean isNew;
    private String showSchoolName; // 显示学校名

	public String getShowSchoolName() {
		return showSchoolName;
	}

	public void setShowSchoolName(String showSchoolName) {
		this.showSchoolName = showSchoolName;
	}

	public boolean isHadRead() {
		return hadRead;
	}

	public void setHadRead(boolean hadRead) {
		this.hadRead = hadRead;
	}

	public boolean isHasItem() {
        return HasItem;
    }
    
    public void setHasItem(boolean hasItem) {
        HasItem = hasItem;
    }
    
    public boolean isIsNeedFeedback() {
        return IsNeedFeedback;
    }
    
    public void setIsNeedFeedback(boolean isNeedFeedback) {
        IsNeedFeedback = isNeedFeedback;
    }
    
    public PostTypeDomain getPostType() {
        return PostType;
    }
    
    public void setPostType(PostTypeDomain postType) {
        PostType = postType;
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
    
    public boolean isNew() {
        return isNew;
    }
    
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
    
    /**
     * Walks Images in order and returns the first entry whose content is neither null nor "", as
     * TextUtils.isEmpty treats both as empty. For example, contents [null, "", "a", "b"] give "a".
     * The result is null when Images is null, empty, or every entry's content is empty. Each
     * element is dereferenced, so the list must not contain null entries.
     */
    public String getContent(){
        ArrayList<PostImages> list = getImages();
        if(list != null && list.size() > 0){
            for(int i = 0; i < list.size(); i++){
                PostImages imges = list.get(i);
                String temp = imges.getContent();
                if(!TextUtils.isEmpty(temp))
                    return temp;
            }
        }
        return null;
    }
    
    public String getToken() {
        return Token;
    }
    
    public void setToken(String token) {
        Token = token;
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
    
    public int getImageCount() {
        return ImageCount;
    }
    
    public void setImageCount(int imageCount) {
        ImageCount = imageCount;
    }
    
    public int getReviewCount() {
        return ReviewCount;
    }
    
    public void setReviewCount(int reviewCount) {
        ReviewCount = reviewCount;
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
    
    public ArrayList<UserGroup> getUserGroups() {
        return UserGroups;
    }
    
    public void setUserGroups(ArrayList<UserGroup> userGroups) {
        UserGroups = userGroups;
    }
    
    public SimpleUser getUser() {
        return User;
    }
    
    public void setUser(SimpleUser user) {
        User = user;
    }

    public ArrayList<PostImages> getImages() {
        return Images;
    }

    public void setImages(ArrayList<PostImages> images) {
        Images = images;
    }
    
    public void setMusicURL(String musicURL) {
        MusicURL = musicURL;
    }
    
    public String getPostMusicID() {
        return PostMusicID;
    }
    
    public void setPostMusicID(String postMusicID) {
        PostMusicID = postMusicID;
    }
    
    /**
     * Returns the cover path exactly as stored, for callers that need it unconverted.
     */
    public String getCoverURL_Real() {
        return CoverURL;
    }
    
    /**
     * Same field as getCoverURL_Real, but the result comes from Tools.complete2Net. A caller that
     * wants the stored form must use the _Real variant.
     */
    public String getCoverURL_IP() {
        return Tools.complete2Net(CoverURL);
    }
    
    public void setCoverURL(String coverURL) {
        CoverURL = coverURL;
    }
    
    public String getCoverThumbURL_Real() {
        return CoverThumbURL;
    }
    
    /**
     * Thumbnail counterpart of getCoverURL_IP; it converts on every call and leaves the stored
     * field unchanged.
     */
    public String getCoverThumbURL_IP() {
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

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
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

    public String getMusicURL() {
        return MusicURL;
    }

    public ArrayList<QuestionnaireItem> getPostItems() {
        return PostItems;
    }

    public void setPostItems(ArrayList<QuestionnaireItem> postItems) {
        PostItems = postItems;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public int getVideoCount() {
        return VideoCount;
    }

    public void setVideoCount(int videoCount) {
        VideoCount = videoCount;
    }

    public boolean isIsInPlatform() {
        return IsInPlatform;
    }

    public void setIsInPlatform(boolean isInPlatform) {
        IsInPlatform = isInPlatform;
    }
}
