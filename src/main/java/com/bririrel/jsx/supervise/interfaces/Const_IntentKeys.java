/*
 * Intent extra keys, request and result codes, and parallel arrays of labels, tags and
 * radio-button ids for post, school, fee and maintenance views. Arrays in one group line up by
 * index, so label i, tag i and view id i describe one option. Tags run 1–5, 6–9, 10–13 and 14–15,
 * so no two groups share a value.
 */
package com.bririrel.jsx.supervise.interfaces;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.PlatFormSortDomain;
import com.bririrel.jsx.supervise.domain.ShowDomain;

import java.util.Arrays;
import java.util.List;

public interface Const_IntentKeys {
	String USER_ID = "userID";
	String TEACHERID = "teacherID";

	String WEBURL_POSTPREVIEW = "weburl_postpreview";
	String POST_ID = "postID";
	String POST_PREVIEW_TEXT = "text";
	
	/**
		* <p>description:         回复数量 </p>
		*/
	String REPLAY_NUMBER = "replay_number";
	String POSTID_POSTPREVIEW = "postID_postpreview";
	String POST_PREVIEW_IMGURL = "imgurl";
	String ISCANREPORT = "isCanReport";
	
	String POSTID = "PostID";
	
	String SHOW_GROUP_ID = "showGroupID";
	String LIVE_ID = "liveID";
	String ISLIVE = "isLive";
	String IS_MINE = "isMine";
	String CANCLICKIN = "isCanClikcIn";
	String ISJUSTNEEDPLAY = "isJustNeedPlay";
	
	/**
	 * Same page size of 20 as Const.PULLCOUNT, but a separate constant, so changing one leaves the
	 * other untouched.
	 */
	int PULLCOUNT = 20;
	
	String SHOW_GARDEN = "show_garden";
	String TAG_SCHOOLID = "schoolID";
	/**
		* <p>description:        是否是平台中 </p>
		*/
	String IS_PLATFORM = "isPlatform";
	String whereIn2FeeModel = "whereIn2FeeModel"; 
	int PLATFORM_PLAT = 1;
	
	//By_Time_Type
	String BY_TIME_TYPE = "BY_TIME_TYPE";
	
	/**
	 * Time-type codes 1 through 6 are passed under the BY_TIME_TYPE key. BY_TIME_TYPE_DEFAULT, at
	 * -1, lies outside that range.
	 */
	int BY_TIME_TYPE_COLLECT = 1;
	int BY_TIME_TYPE_READ = 2;
	int BY_TIME_TYPE_GOOD = 3;
	int BY_TIME_TYPE_ONEPERSON = 4;
	int BY_TIME_TYPE_CLASS_PRODUCT = 5;
	int BY_TIME_TYPE_REDHEART = 6;
	
	int BY_TIME_TYPE_DEFAULT = -1;
	
	/**
	 * Result codes 991, 993 and 1001 are distinct, so a caller that compares result codes can tell
	 * these returns apart.
	 */
	int RESULT_CODE_PLATFORMSEARCH = 991;
	String REDHEART_TIMETYPE = "timeType";
	
	/**返回replay页面 帖子内回复总数**/
	int RESULT_CODE_POSTPREVIEW_REPLAYCOUNT = 993;
	
	int RESULTCODE_DEL_POST = 1001;
	
	/**
	 * Sort-direction values, the same words SQL uses in ORDER BY.
	 */
	public final String ORDER_DESC = "DESC";
	public final String ORDER_ASC = "ASC";
	/**
		* <p>description:        排序列表展示的内容 </p>
		*/
	public List<ShowDomain> sort = Arrays.asList(new PlatFormSortDomain(
			1, "按发布时间"), new PlatFormSortDomain(
			0, ""), new PlatFormSortDomain(
			0, ""), new PlatFormSortDomain(
			2, "阅读"), new PlatFormSortDomain(
			3, "点赞"), new PlatFormSortDomain(
			4, "回复"));
	
	/**
		* <p>description:        最新/阅读/点赞/收藏/回复 </p>
		*/
	public static final String[] names_1 = new String[]{"最新", "阅读", "点赞", "收藏", "回复"};
	/**
	 * names_1 labels, tags_1 codes and ids_1 buttons line up by index: index 0 pairs "最新" with tag
	 * 1 and rb_e_1_msgpost.
	 */
	public static final int[] tags_1 = new int[]{1, 2, 3, 4, 5};
	/**
	 * Same five codes as tags_1 with the first two swapped, so index 0 carries tag 2 and index 1
	 * carries tag 1.
	 */
	public static final int[] tags_3 = new int[]{2, 1, 3, 4, 5};
	
	public static final int[] ids_1  = new int[]{R.id.rb_e_1_msgpost, R.id.rb_e_2_msgpost, 
		R.id.rb_e_3_msgpost, R.id.rb_e_4_msgpost, R.id.rb_e_5_msgpost};
	/**
		* <p>description:        红心--中的内容 </p>
		*/
	public static final String[] names_redHearts = new String[]{"总数", "本月", "上个月", "本学期"};
	/**
	 * Four radio-button ids, one for each names_redHearts label, matched by index.
	 */
	public static final int[] ids_redheart = new int[]{R.id.rb_e_1_redheart, R.id.rb_e_2_redheart, 
		R.id.rb_e_3_redheart, R.id.rb_e_4_redheart};
	
	/**
		* <p>description:        学校群组中的内容 </p>
		*/
	public static final String SCHOOL_SHOW_GROUP_ID = "school_showgroup_id";
	public static final String SCHOOL_USER_GROUP_ID = "school_usergroup_id";
	/**
		* <p>description:        学校相关的视图显示内容 </p>
		*/
	public static final int[] tags_2 = new int[]{6, 7, 8, 9};
	/**
	 * Matched by index to tags_2, whose values run 6 to 9: rb_e_6_msgpost carries tag 6.
	 */
	public static final int[] ids_2  = new int[]{R.id.rb_e_6_msgpost, R.id.rb_e_7_msgpost, 
		R.id.rb_e_8_msgpost, R.id.rb_e_9_msgpost};
	
	/**
	 * Four fee tags, 10 to 13, matched by index to names_pay and ids_pay.
	 */
	public static final int[] tags_pay = new int[]{10, 11, 12, 13};
	public static final int[] ids_pay  = new int[]{R.id.rb_e_10_msgpost, R.id.rb_e_11_msgpost, 
		R.id.rb_e_12_msgpost, R.id.rb_e_13_msgpost};
	
	/**
	 * Two maintenance tags, 14 and 15, matched by index to names_maintain and ids_maintain.
	 */
	public static final int[] tags_maintain = new int[]{14, 15};
	public static final int[] ids_maintain  = new int[]{R.id.rb_e_14_msgpost, R.id.rb_e_15_msgpost};
	
	
	/*********************************** 显示内容 start*********************************/
	public final static String[] names_2 = new String[]{"今日刷卡率", "使用天数", "美文数", 
		"节目数", "学生数 ", "教师数", "教室云终端", "人均作品数", "接送云终端"};
	
	public final static String[] names_pay = new String[]{"总交费率", "节目交费率", "考勤交费率", "监控交费率"};
	
	public final static String[] names_maintain = new String[]{"摄像机维护", "考勤机维护"};
	
	/*********************************** 显示内容 end**********************************/
	public static final int[] ids_maintain_child = new int[]{R.id.rb_1_maintain_child, R.id.rb_2_maintain_child, R.id.rb_3_maintain_child};
	String SHOWSCHOOLNAME = "isShowSchoolName";
	/**
	 * Charset name used for URL encoding and decoding.
	 */
	String URL_DEFAULT_ENCODING = "UTF-8";
	String ONWER_ID = "onweid";
	
	/****************发帖方式(文/图/视频)************************/
	int NEWPOST2_TYPE_TEXT = 1;
	/**
	 * Post content types: text is 1, image is 2, video is 3.
	 */
	int NEWPOST2_TYPE_IMAGE = 2;
	int NEWPOST2_TYPE_VIDEO = 3;
}
