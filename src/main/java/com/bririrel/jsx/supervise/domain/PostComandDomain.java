package com.bririrel.jsx.supervise.domain;

import java.util.List;

/**
 * The fields start at 0, false or null, and nothing creates them on demand.
 */
public class PostComandDomain {
	
	private int PostID;
	private String Title;
	private int PraiseCount;
	private boolean IsPraise;
	private String Content;
	/**
	 * Token and VideoInfo are typed Object, so callers must check and cast the runtime type
	 * themselves.
	 */
	private Object Token;
	private int ImageCount;
	private UserBean User;
	private String CreationDate;
	private Object VideoInfo;
	private boolean IsFeedback;
	/**
	 * The element type is unknown, so each item must be type-checked before use. The list stays
	 * null until setImages is called.
	 */
	private List<?> Images;
	/**
	 * @return The PostID
	 */
	public int getPostID() {
		return PostID;
	}
	/**
	 * @param PostID The PostID
	 */
	public void setPostID(int PostID) {
		this.PostID = PostID;
	}
	/**
	 * @return The Title
	 */
	public String getTitle() {
		return Title;
	}
	/**
	 * @param Title The Title
	 */
	public void setTitle(String Title) {
		this.Title = Title;
	}
	/**
	 * @return The PraiseCount
	 */
	public int getPraiseCount() {
		return PraiseCount;
	}
	/**
	 * @param PraiseCount The PraiseCount
	 */
	public void setPraiseCount(int PraiseCount) {
		this.PraiseCount = PraiseCount;
	}
	/**
	 * @return The IsPraise
	 */
	public boolean isIsPraise() {
		return IsPraise;
	}
	/**
	 * @param IsPraise The IsPraise
	 */
	public void setIsPraise(boolean IsPraise) {
		this.IsPraise = IsPraise;
	}
	/**
	 * @return The Content
	 */
	public String getContent() {
		return Content;
	}
	/**
	 * @param Content The Content
	 */
	public void setContent(String Content) {
		this.Content = Content;
	}
	/**
	 * @return The Token
	 */
	public Object getToken() {
		return Token;
	}
	/**
	 * @param Token The Token
	 */
	public void setToken(Object Token) {
		this.Token = Token;
	}
	/**
	 * @return The ImageCount
	 */
	public int getImageCount() {
		return ImageCount;
	}
	/**
	 * @param ImageCount The ImageCount
	 */
	public void setImageCount(int ImageCount) {
		this.ImageCount = ImageCount;
	}
	/**
	 * @return The User
	 */
	public UserBean getUser() {
		return User;
	}
	/**
	 * @param User The User
	 */
	public void setUser(UserBean User) {
		this.User = User;
	}
	/**
	 * @return The CreationDate
	 */
	public String getCreationDate() {
		return CreationDate;
	}
	/**
	 * @param CreationDate The CreationDate
	 */
	public void setCreationDate(String CreationDate) {
		this.CreationDate = CreationDate;
	}
	/**
	 * @return The VideoInfo
	 */
	public Object getVideoInfo() {
		return VideoInfo;
	}
	/**
	 * @param VideoInfo The VideoInfo
	 */
	public void setVideoInfo(Object VideoInfo) {
		this.VideoInfo = VideoInfo;
	}
	/**
	 * @return The IsFeedback
	 */
	public boolean isIsFeedback() {
		return IsFeedback;
	}
	/**
	 * @param IsFeedback The IsFeedback
	 */
	public void setIsFeedback(boolean IsFeedback) {
		this.IsFeedback = IsFeedback;
	}
	/**
	 * @return The Images
	 */
	public List<?> getImages() {
		return Images;
	}
	/**
	 * @param Images The Images
	 */
	public void setImages(List<?> Images) {
		this.Images = Images;
	}
}
