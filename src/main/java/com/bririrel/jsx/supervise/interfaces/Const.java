/*
 * Shared constants: preference and request key names, API segment names, page size, password
 * minimum length and storage paths. The path constants call Environment when the interface is
 * first initialized, so they keep whatever external storage directory the device reported at that
 * moment.
 */
package com.bririrel.jsx.supervise.interfaces;

import android.os.Environment;

import cn.com.zalrifen.utils.interfaces.ConstHost;

import com.bririrel.jsx.supervise.R;

import java.io.File;

public interface Const {

	 /**
	  * Copied from ConstHost during initialization, so both names hold the same value.
	  */
	 String HOST_IP_WS = ConstHost.HOST_IP_WS;
	 
	/**android平台标识**/
	String PLATFORM_ANDROID="1";
	
	/**当前登录用户信息**/
	String CURLOGINUSERINFO="curLoginUserInfo";
	/** 已经登录成功过的账户 **/
	String HADLOGINSUCESSACCOUNT="hadloginsucessaccount";

	String API="Api";
	/**直播相关**/
	String API_LIVE = "LiveApi";
	String LOGIN="Login";
	
	String USERTOKEN = "ValidationToken";//token
	String VALIDATIONUSERNAME = "ValidationUsername";//userName
	String VALIDATIONPASSWORD = "ValidationPassword";//pwd
	
	/**
	 * Public DCIM directory plus "supervise". TEMP_FILE extends it with "/tmpsu/", and its
	 * trailing slash lets a file name be appended directly.
	 */
	String ZALRIFEN_PARENT_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "supervise";
	
	/**
	 * Page size of 20. Const_IntentKeys declares its own PULLCOUNT of 20, so changing one leaves
	 * the other as it is.
	 */
	int PULLCOUNT = 20;
	
	int CUT_HEAD_PARENT = 500;
	
	/**
	 * 长按显示时间
	 */
	int LONG_TIME2SHOW_LONGPAGE = 2000;
	String TEMP_FILE=ZALRIFEN_PARENT_PATH + "/tmpsu/";
	
	String withNullShow = "---";
    /**
     * log更新 需要更新的文件
     */
    String FILE_LOG_UPDATA = "log_updata";
    String FILE_LOG_UPDATA_KEY = "log_updata_needupdata";

    /**
     * 可浏览所有post的最早时间
     */
    String ALL_POST_MIN_TIME = "2015-05-01";

    int[] itemBackGroundColors = new int[] { android.R.color.white, R.color.color_gray};
    
	int MIN_LENGHT_PASSWORD = 6;
	
	String SHARE_RL="http://app.example/DownloadGuard";
    /**
     * 分享到各平台的描述
     */
    String SHARE2PLATFORMDES="守护传承";

    
    String FileServer="FileServer";
    
    String HOST_HTTPS_WS = ConstHost.HOST_HTTPS_LOGIN_WS;
	
	
	////////////////////////////////////////////////////////////////
	String GMAPI="GMApi";

	/**分组间分隔**/
	public static final String gateInfo_sprite = "#";
	/**只针对子项间分隔**/
	public static final String gateInfo_sprite_item = "-";
	/**一项的数据包含对象的数目**/
	public static final int gateInfo_item_num = 3;
	/**
	 * 保存到手机卡上的海报图片地址
	 */
	String SAVE_POST_PIC=Environment.getExternalStorageDirectory().getAbsolutePath() + "/SampleManger/savePic";
	
	/**
	 * 保存 live = 1  post = 2 
	 */
	int WORKSTYPE_LIVE = 1;
	int WORKSTYPE_POST = 2;

    /**
     * 保存考勤录制mp4文件路径
     */
    String SAVE_ATTENDANCE_MP4=Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"JSXJG"+File.separator+"AttenMp4";
}
