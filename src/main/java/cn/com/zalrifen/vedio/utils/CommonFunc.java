package cn.com.zalrifen.vedio.utils;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.vedio.domian.LoginInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonFunc {

	/** format of the devices' date-times (video lists) and of the device list's expirationTime */
	public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	/** The int at offset in the devices' byte order (little-endian). */
	public static int bytesToInt(byte[] b, int offset) {
		return (b[offset] & 0xff) | (b[offset + 1] & 0xff) << 8 | (b[offset + 2] & 0xff) << 16 | (b[offset + 3] & 0xff) << 24;
	}

	/**
	 * Seconds from date2 to date1, both "yyyy-MM-dd HH:mm:ss": positive when date1 is later. 0 when
	 * either does not parse.
	 */
	public static int compare_date(String date1, String date2) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME, Locale.US);
		try {
			return (int) ((sdf.parse(date1).getTime() - sdf.parse(date2).getTime()) / 1000);
		} catch (ParseException | NullPointerException e) {
			ELog.e("compare_date", "date1=" + date1 + ",date2=" + date2, e);
			return 0;
		}
	}

	/**
	 * Reads the answer of GMApi/GetSchoolCameraVideoList, for example
	 * {"result":"200","devices":[{"id":"1001","name":"...","ip":"...","port":"8000","code":"...",
	 * "acode":"...","deciveType":100,"store":true,"hasCloudStore":false,"cantalk":true,
	 * "bandwidth":"2","expirationTime":"2099-12-31 00:00:00","channels":[{"id":"0","name":"...",
	 * "result":"200","thumbsName":"1001_0.jpg","channelport":"0","hasaudio":true,"hasptz":false,
	 * "PTZParams":0}]}]}, the keys being the fields of LoginInfo, DeviceInfo and ChannelInfo.
	 * Null for no text or text that is not such an object.
	 */
	public static LoginInfo getLoginInfo(String json) {
		if (json == null) {
			return null;
		}
		Gson gson = new GsonBuilder().setDateFormat(DATE_TIME).create();
		try {
			return gson.fromJson(json, LoginInfo.class);
		} catch (JsonParseException e) {
			ELog.e("getLoginInfo", "json=" + json, e);
			return null;
		}
	}
}
