/*
 * Holds a list of teacher score records, with getMaxScore as a shortcut to the top score. Each
 * TeacherScore is a plain record of identity, contact, school and count fields. Only its head
 * image address changes on read, where it passes through Tools.complete2Net.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.util.ArrayList;

/**
 * 对老师的评分
 */
@SuppressWarnings("serial")
public class AllTeacherScore extends JustForResultCodeSup {



	/**
	 * <li>List : List数组 对象 </li><br>
	 */
	private ArrayList<TeacherScore> List;

	/**
	 * Reads only the first entry's Score and compares no others, so the result is the maximum only
	 * when the list is ordered highest first. Scores 90, 75, 60 give 90, but 75, 90 give 75; a
	 * null or empty list gives 0.
	 */
	public int getMaxScore() {
		if (List != null && List.size() != 0) {
			return List.get(0).getScore();
		}
		return 0;
	}

	public ArrayList<TeacherScore> getList() {
		// Returns the held list itself; it is null until set.
		return List;
	}

	public void setList(ArrayList<TeacherScore> list) {
		List = list;
	}


	/**
	 * 老师的分数信息
	 */
	public static class TeacherScore {

		/**
		 * <li>UserID : int<br>
		 * userid</li><br>
		 */
		private int UserID;
		/**
		 * <li>School : json数组 学校信息</li><br>
		 */
		private ArrayList<SchoolInfo> School;

		/**
		 * <li>DisplayName : string<br>
		 * 显示名称</li><br>
		 */
		private String DisplayName;
		/**
		 * <li>Mobile : string<br>
		 * 手机号码</li><br>
		 */
		private String Mobile;
		/**
		 * <li>HeadUrl : string<br>
		 * 头像网址</li><br>
		 */
		private String HeadUrl;

		/**
		 * <li>Score : int<br>
		 * 分数</li><br>
		 */
		private int Score;
		/**
		 * <li>PostCount : int<br>
		 * 日志数量</li><br>
		 */
		private int PostCount;
		/**
		 * Has the same int getter and setter as PostCount and is not combined with Score anywhere
		 * here.
		 */
		private int LiveCount;
		/**
		 * <li>UserName : String<br>
		 * 用户名</li><br>
		 */
		private String UserName;

		public String getHeadUrl() {
			// Stored raw and passed through Tools.complete2Net on each read, so the value read can
			// differ from the one given to setHeadUrl.
			return Tools.complete2Net(HeadUrl);
		}

		public void setHeadUrl(String headUrl) {
			HeadUrl = headUrl;
		}

		public ArrayList<SchoolInfo> getSchool() {
			return School;
		}

		public void setSchool(ArrayList<SchoolInfo> school) {
			School = school;
		}

		public int getScore() {
			return Score;
		}

		public void setScore(int score) {
			Score = score;
		}

		public int getPostCount() {
			return PostCount;
		}

		public void setPostCount(int postCount) {
			PostCount = postCount;
		}

		public int getLiveCount() {
			return LiveCount;
		}

		public void setLiveCount(int liveCount) {
			LiveCount = liveCount;
		}

		public int getUserID() {
			return UserID;
		}

		public void setUserID(int userID) {
			UserID = userID;
		}

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String userName) {
			UserName = userName;
		}

		public String getDisplayName() {
			return DisplayName;
		}

		public void setDisplayName(String displayName) {
			DisplayName = displayName;
		}

		public String getMobile() {
			return Mobile;
		}

		public void setMobile(String mobile) {
			Mobile = mobile;
		}
	}


}
