/*
 * Extends the live entry with audit data, a school list and a paging number, and classifies the
 * broadcast against the current clock. getTypeAliveVideo calls judeAlive on every read. judeAlive
 * parses the inherited BeginTime and EndTime through getDateFromString and compares them with now.
 * The result is also written to the typeAliveVideo field, so that field reflects the last read,
 * not the last change of the times.
 */
package com.bririrel.jsx.supervise.domain;

import android.annotation.SuppressLint;

import com.bririrel.jsx.supervise.enums.TypeAliveVideo;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 平台上的直播列表
 * @ClassName: Alive_PlatformListDomain 
 */
public class Alive_PlatformListDomain extends AliveList_Live implements PlatFormDomain,Serializable{
	/**
	 * 审核状态
	 */
	private int AuditStatus;
	
	/**
	 * AuditTime : string 审核时间
	 */
	private String AuditTime;
	/**
	 * AuditMessage : string 审核说明
	 */
	private String AuditMessage;
	/**
	 * AuditUser : AuditUser 审核用户对象
	 */
	private AuditUser AuditUser;
	/**
	 * IsTopLevel : boolean 是否顶级
	 */
	private boolean IsTopLevel;
	/**
	 * Schools : json数组 name:学校标题
	 */
	private ArrayList<SchoolInfo> Schools;

	/**
	 *判断直播的状态
	 */
	private TypeAliveVideo typeAliveVideo;
	//用于操作
	protected int pageNum;
	public int getPageNum(){
		return pageNum;
	}
	public void setPageNum(int pageNum){
		this.pageNum = pageNum;
	}
	public TypeAliveVideo getTypeAliveVideo() {
		typeAliveVideo = judeAlive();
		return typeAliveVideo;
	}
    @SuppressLint("SimpleDateFormat")
	private Date getDateFromString(String StringTime){
    	// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
    	// calls; parsing uses the default time zone of the running system.
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	if (StringTime == null) {
    		return null;
    	}
    	try {
			Date dateTime = simpleDateFormat.parse(StringTime);
			return dateTime;
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	return null;
    }
	private TypeAliveVideo judeAlive(){
		Date timeNow = new Date();
		Date timeStart = getDateFromString(getBeginTime());
		Date timeEnd = getDateFromString(getEndTime());
		// Start is checked first, so a begin an hour ahead gives FUTURE even when the end is
		// already past. A begin earlier with an end a minute ago gives PASS. A missing or
		// unparseable time sets no limit, so with both absent the result is DOING.
		if(timeStart != null && timeStart.after(timeNow)){
			return TypeAliveVideo.FUTURE;
		}else if(timeEnd != null && timeEnd.before(timeNow)){
			return TypeAliveVideo.PASS;
		}else{
			return TypeAliveVideo.DOING;
		}
	}
	public void setAuditStatus(int auditStatus) {
		AuditStatus = auditStatus;
	}
	public int getAuditStatus(){
		return AuditStatus;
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
	public AuditUser getAuditUser() {
		return AuditUser;
	}
	public void setAuditUser(AuditUser auditUser) {
		AuditUser = auditUser;
	}
	/**
	 * These accessor names drop the Is prefix of the field, unlike the isIsX style used in the
	 * parent class.
	 */
	public boolean isTopLevel() {
		return IsTopLevel;
	}
	public void setTopLevel(boolean isTopLevel) {
		IsTopLevel = isTopLevel;
	}
	
	public ArrayList<SchoolInfo> getSchools() {
		return Schools;
	}
	public void setSchools(ArrayList<SchoolInfo> schools) {
		Schools = schools;
	}
}
