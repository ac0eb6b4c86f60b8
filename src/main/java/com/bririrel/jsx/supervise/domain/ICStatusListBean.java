/*
 * Serializable record of one device entry that adds to DeviceParent an id, a type id, the last
 * online time, a remote address, a name, and related GateInfo and ServerDomain objects.
 * SCHOOL_CHECK and CAR_CHECK name the two TypeID values the class defines, but setTypeID accepts
 * any int. Apart from those constants, it only stores and returns its fields.
 */
package com.bririrel.jsx.supervise.domain;

import cn.com.zalrifen.vedio.domian.ServerDomain;

import java.io.Serializable;

public class ICStatusListBean extends DeviceParent implements Serializable{

	private int ICID;
	private int TypeID;
	private String LastOnlineTime;
	private String RemoteIP;
	public static final int SCHOOL_CHECK=1;
	public static final int CAR_CHECK=2;
	
	public GateInfo getGateInfo() {
		return GateInfo;
	}

	public void setGateInfo(GateInfo gateInfo) {
		GateInfo = gateInfo;
	}

	/**
	 * Serializing an instance also serializes GateInfo and Server, so both types must be
	 * Serializable whenever those fields are non-null.
	 */
	private GateInfo GateInfo;


	private String Name;
	private ServerDomain Server;

	
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public ServerDomain getServer() {
		return Server;
	}

	public void setServer(ServerDomain server) {
		Server = server;
	}

	public int getICID() {
		return ICID;
	}

	public void setICID(int iCID) {
		ICID = iCID;
	}

	public int getTypeID() {
		return TypeID;
	}

	public void setTypeID(int typeID) {
		TypeID = typeID;
	}

	public String getLastOnlineTime() {
		return LastOnlineTime;
	}

	public void setLastOnlineTime(String lastOnlineTime) {
		LastOnlineTime = lastOnlineTime;
	}

	public String getRemoteIP() {
		return RemoteIP;
	}

	public void setRemoteIP(String remoteIP) {
		RemoteIP = remoteIP;
	}

}
