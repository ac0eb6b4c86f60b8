/*
 * Describes a live category: its id, name, remote and local image paths, a live count and a living
 * flag. Both constructors exist; the five-argument one leaves IsLiving false. The remote image URL
 * goes through Tools.complete2Net when read, while the local path is returned exactly as stored.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

public class LiveType implements Serializable {
	
	/**
	 * Fixed at 1, so serialized forms stay readable only while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	public LiveType() {
		super();
	}

	private int LiveTypeID;

	private String Name;
	private String ImageURL;
	private String ImageURL_Location;//本地文件路径
	private boolean IsLiving;
	public boolean isIsLiving() {
		return IsLiving;
	}
	public void setIsLiving(boolean isLiving) {
		IsLiving = isLiving;
	}
	public LiveType(int liveTypeID, String name, String imageURL,
			String imageURL_Location, int liveCount) {
		super();
		LiveTypeID = liveTypeID;
		Name = name;
		ImageURL = imageURL;
		ImageURL_Location = imageURL_Location;
		this.LiveCount = liveCount;
	}

	/**
	 * Returns only Name, which may be null, so list widgets that show toString display the bare
	 * name.
	 */
	@Override
	public String toString() {
		return Name;
	}

	private int LiveCount;

	public int getLiveCount() {
		return LiveCount;
	}

	public void setLiveCount(int liveCount) {
		this.LiveCount = liveCount;
	}

	public int getLiveTypeID() {
		return LiveTypeID;
	}

	public void setLiveTypeID(int liveTypeID) {
		this.LiveTypeID = liveTypeID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	/**
	 * Stored raw and expanded by Tools.complete2Net on read, unlike getImageURL_Location.
	 */
	public String getImageURL() {
		return Tools.complete2Net(ImageURL);
	}

	public void setImageURL(String imageURL) {
		this.ImageURL = imageURL;
	}

	public String getImageURL_Location() {
		return ImageURL_Location;
	}

	public void setImageURL_Location(String imageURL_Location) {
		ImageURL_Location = imageURL_Location;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}



}
