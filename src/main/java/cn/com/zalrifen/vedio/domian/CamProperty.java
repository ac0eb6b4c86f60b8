package cn.com.zalrifen.vedio.domian;

import android.graphics.Bitmap;
import android.os.Environment;

import cn.com.zalrifen.utils.ELog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Everything a parser needs to reach one stream: the device (or live) id, channel, codes,
 * address, the replay range and how to ask for it.
 */
public class CamProperty {

	public enum TYPE_PLAY {
		NONE,
		/** a device channel, live (EliuStreamParser) */
		REAL_TIME,
		/** a live show from the media server (AliveStreamParser) */
		REAL_TIME_AVLIVE,
		/** replay of a live show (AliveReplayStreamParser) */
		REPLAY_ALIVE,
		REPLAY_COLUD,
		REPLAY_LOCATION_NEWPROCOTOL,
		REPLAY_LOCATION_OLDPROCOTOL,
		REPLAY_SHARE,
		REPLYA_RING,
		/** the gate camera's replay of a pick-up (AttendanceReplayStreamParser) */
		ATTENDANCE,
		/** local video files (AliveLocaPreviewStreamParser) */
		ALIVELOCAPREVIEW,
		/** frames handed in by the app (H264StreamParser) */
		H264
	}

	/**
	 * Folder (ending in a separator) of the channels' thumbnails, named by their thumbsName. The
	 * video list sets it from DeviceInfo.imagePath before it reads any.
	 */
	public static String path = "";

	private int deviceID;
	private int channelID;
	private int channelPort;
	private boolean requestAudio;
	private String code;
	private String acode;
	private String camIp;
	private int camPort;
	private String thumbsName;
	private String beginTime;
	private String endTime;
	private short zhenLv;
	private TYPE_PLAY type = TYPE_PLAY.NONE;
	/** 0 or 1: start (or resume from the last frame), 2: start at seekSec */
	private int sendRequsetType;
	private int seekSec;

	public CamProperty() {
	}

	public CamProperty(int deviceID, int channelID, int channelPort, boolean requestAudio, String code, String acode,
			String camIp, int camPort, String thumbsName, String beginTime, String endTime, short zhenLv, TYPE_PLAY type) {
		this.deviceID = deviceID;
		this.channelID = channelID;
		this.channelPort = channelPort;
		this.requestAudio = requestAudio;
		this.code = code;
		this.acode = acode;
		this.camIp = camIp;
		this.camPort = camPort;
		this.thumbsName = thumbsName;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.zhenLv = zhenLv;
		this.type = type;
	}

	public int getDeviceID() {
		return deviceID;
	}

	public int getChannelID() {
		return channelID;
	}

	public boolean requestAudio() {
		return requestAudio;
	}

	/** the device's code */
	public String virifiCode() {
		return code;
	}

	/** the device's access code, or a live's token */
	public String vififiACode() {
		return acode;
	}

	public String getCamIp() {
		return camIp;
	}

	public int getCamPort() {
		return camPort;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/** frame rate / buffer type asked of the device, 0 for its default */
	public short getZhenLv() {
		return zhenLv;
	}

	public TYPE_PLAY getType() {
		return type;
	}

	public int getSendRequsetType() {
		return sendRequsetType;
	}

	public void setSendRequsetType(int sendRequsetType) {
		this.sendRequsetType = sendRequsetType;
	}

	public int getSeekSec() {
		return seekSec;
	}

	public void setSeekSec(int seekSec) {
		this.seekSec = seekSec;
	}

	/**
	 * Saves the channel's thumbnail as path + thumbsName, where the video list reads it.
	 * Returns the file's path, or null without a thumbnail name or when writing fails.
	 */
	public String saveBitmapToFile(Bitmap b) {
		if (DeviceInfo.imagePath != null) {
			path = DeviceInfo.imagePath.getAbsolutePath() + File.separator;
		}
		if (thumbsName == null || thumbsName.length() == 0) {
			return null;
		}
		return save(b, new File(path + thumbsName));
	}

	/** Saves a screenshot asked for by the user into the pictures folder; returns its path or null. */
	public String saveBitmapToScreenShot(Bitmap b) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		return save(b, new File(dir, "screenshot_" + deviceID + "_" + channelID + "_" + System.currentTimeMillis() + ".jpg"));
	}

	private static String save(Bitmap b, File file) {
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (!b.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
				return null;
			}
			out.flush();
			return file.getAbsolutePath();
		} catch (IOException e) {
			ELog.e("CamProperty", "save " + file + " failed", e);
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
