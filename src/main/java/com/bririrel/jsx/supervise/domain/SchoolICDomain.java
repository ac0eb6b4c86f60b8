/*
 * Describes one IC entry of a school by name, ID, type code and an attached ServerDomain.
 * SchoolAllICList carries these entries in a list.
 */
package com.bririrel.jsx.supervise.domain;

import cn.com.zalrifen.vedio.domian.ServerDomain;

import java.io.Serializable;

public class SchoolICDomain implements Serializable{

	private String Name;
	private int ICID;
	/**
	 * This field is not transient, so serializing an entry with a non-null Server needs
	 * ServerDomain to be Serializable as well.
	 */
	private ServerDomain Server;
	private int TypeID;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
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

	public ServerDomain getServer() {
		return Server;
	}

	public void setServer(ServerDomain server) {
		Server = server;
	}
	
	

}
