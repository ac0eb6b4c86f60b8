/*
 * Extends the base school record with a group ID, page number, creation date text and real name.
 * getHadUseDayCount derives from CreationDate the number of whole days since the school was
 * created. On every call it parses that text with the shared second-precision format.
 */
package com.bririrel.jsx.supervise.domain;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SchoolDomain extends SchoolInfo implements Serializable{
	
	private int ShowGroupID;
	private int pageNum;

	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Shared by all instances. CreationDate must match yyyy-MM-dd HH:mm:ss, otherwise parsing
	 * fails and the day count falls back to 0.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat DATE_FORMAT_WITH_SS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private String CreationDate;
	private String RealName;

	public int getShowGroupID() {
		return ShowGroupID;
	}

	public void setShowGroupID(int showGroupID) {
		ShowGroupID = showGroupID;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * 开通至今时间（天）
	 * @return
	 */
	public int getHadUseDayCount() {
		// Subtracts the creation time in millis from the current time and divides by 86,400,000,
		// truncating the result. For example, 2 days 5 hours gives 190,800,000 / 86,400,000 = 2. A
		// creation time in the future gives zero or a negative count.
		try {
			Date createDate = DATE_FORMAT_WITH_SS.parse(CreationDate);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(createDate);
			long startTimeMills = calendar.getTimeInMillis();
			calendar.setTime(new Date());
			long endTimeMills = calendar.getTimeInMillis();
			return Integer.parseInt(String.valueOf((endTimeMills-startTimeMills)/(24*60*60*1000)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getCreationDate() {
		return CreationDate;
	}

	public void setCreationDate(String creationDate) {
		CreationDate = creationDate;
	}
}
