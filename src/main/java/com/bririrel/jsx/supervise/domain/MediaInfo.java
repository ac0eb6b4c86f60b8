/*
 * Describes one media item chosen or uploaded by the user: its name, size, duration, network,
 * display, send, file and absolute paths, a type, a chosen flag, a compress counter and an upload
 * index. The constructors decide which path is filled. The (path_net, type, id) form fills the
 * network path, and the one-argument form puts its argument into path_absolute, not path_file.
 * Both of these mark the item chosen. Two getters do more than return a field: getTime reformats
 * the stored duration, and getHadCompressNum turns zero into one.
 */
package com.bririrel.jsx.supervise.domain;

import android.text.TextUtils;

import java.io.Serializable;

public class MediaInfo implements Serializable {
	/**
	 * Enum order and names are part of the serialized form because MediaInfoType is serialized.
	 */
	public enum TYPE_MEDIAINFO {
		PICTURE, PHOTO, POST, POST_NOSEND, NET
	}

	private static final long serialVersionUID = 1L;
	private String Name;
	private String path_net;
	private long size;
	private String time;
	private String path_toShow;
	private String path_toSend;
	private boolean choose = false;
	/**
	 * This field is serialized with the object, so the type set before survives Java
	 * deserialization.
	 */
	private TYPE_MEDIAINFO MediaInfoType = TYPE_MEDIAINFO.PHOTO;
	private int hadCompressNum;
	private int image_id;//这个是用来标记上传是第几张的唯一ID
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getPath_net() {
		return path_net;
	}

	public void setPath_net(String path_net) {
		this.path_net = path_net;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	// time holds a duration in milliseconds; formatted as HH:MM:SS
	public String getTime() {
		if (TextUtils.isEmpty(time)) {
			return null;
		}
		// Integer.parseInt throws NumberFormatException for text that is not a whole number or is
		// outside int range. Integer division drops the milliseconds. Trace for "3725000": 3725 s,
		// hour 1, minute 2, second 5, giving "01:02:05".
		long ms = Integer.parseInt(time) / 1000;
		int hour = (int) (ms / 3600);
		int minute = (int) (ms - hour * 3600) / 60;
		int second = (int) (ms - hour * 3600 - minute * 60) % 60;
		StringBuilder sbBuilder = new StringBuilder();

		// Hours are not capped, so 100 hours or more print with three or more digits.
		sbBuilder.append(hour > 9 ? hour + ":" : "0" + hour + ":");
		sbBuilder.append(minute > 9 ? minute + ":" : "0" + minute + ":");
		sbBuilder.append(second > 9 ? second : "0" + second);

		// Any duration under one second, for example "999", formats to all zeros and is reported
		// as null, the same as an empty time.
		if ("00:00:00".equals(sbBuilder.toString())) {
			return null;
		}
		return sbBuilder.toString();
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getHadCompressNum() {
		// Zero is replaced by one and written back, so the first read changes the field; negative
		// values pass through unchanged.
		if (hadCompressNum == 0) {
			hadCompressNum = 1;
		}
		return hadCompressNum;
	}

	public void setHadCompressNum(int hadCompressNum) {
		this.hadCompressNum = hadCompressNum;
	}

	public String getPath_toShow() {
		return path_toShow;
	}

	public void setPath_toShow(String path_toShow) {
		this.path_toShow = path_toShow;
	}

	public String getPath_toSend() {
		return path_toSend;
	}

	public void setPath_toSend(String path_toSend) {
		this.path_toSend = path_toSend;
	}

	public TYPE_MEDIAINFO getMediaInfoType() {
		return MediaInfoType;
	}

	public void setMediaInfoType(TYPE_MEDIAINFO mediaInfoType) {
		MediaInfoType = mediaInfoType;
	}

	public int getImage_id() {
		return image_id;
	}

	public void setImage_id(int image_id) {
		this.image_id = image_id;
	}

	public MediaInfo() {
		super();
	}

	/**
	 * Marks the item chosen at creation, unlike the no-argument constructor, which leaves choose
	 * false.
	 */
	public MediaInfo(String path_net, TYPE_MEDIAINFO mediaInfoType,int image_id) {
		super();
		this.path_net = path_net;
		this.image_id = image_id;
		MediaInfoType = mediaInfoType;
		choose=true;
	}

	private String path_file;

	public String getPath_file() {
		return path_file;
	}

	public void setPath_file(String path_file) {
		this.path_file = path_file;
	}

	/**
	 * The argument goes into path_absolute; path_file stays null here.
	 */
	public MediaInfo(String path_file) {
		super();
		this.path_absolute = path_file;
		choose = true;
	}

	private String path_absolute;

	public String getPath_absolute() {
		return path_absolute;
	}

	public void setPath_absolute(String path_absolute) {
		this.path_absolute = path_absolute;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}
}
