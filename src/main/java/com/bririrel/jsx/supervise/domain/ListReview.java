/*
 * Carries one comment message: its id, message type code, related id, author id, text, creation
 * date and a SimpleUser for the author. It only stores values. It does not check that MessageType
 * is one of the listed codes, and it does not parse CreateDate.
 */
package com.bririrel.jsx.supervise.domain;

public class ListReview{

	private int ID;//评论ID
	private int MessageType;//消息类型，微哨:1，学生家庭成员通道:2，直播成员评论：3，直播上教师成员评论：4
	/**
	 * Plain int with no link to the type code; what it refers to depends on MessageType.
	 */
	private int RalationID;//ID
	private int UserID;//用户ID
	private String Content;//消息内容
	private String CreateDate;//创建日期（YYYY-MM-DD）
	private SimpleUser User;//用户
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public int getMessageType() {
		return MessageType;
	}
	public void setMessageType(int messageType) {
		MessageType = messageType;
	}
	public int getRalationID() {
		return RalationID;
	}
	public void setRalationID(int ralationID) {
		RalationID = ralationID;
	}
	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public SimpleUser getUser() {
		return User;
	}
	public void setUser(SimpleUser user) {
		User = user;
	}
	
	
}
