package cn.com.zalrifen.vedio.domian;

import java.io.Serializable;

/**
 * A stream server as the web service names it (GetSS, GetMS, GetRS, the IC lists): read by Gson,
 * so the field names are the JSON keys.
 */
public class ServerDomain implements Serializable {

	private String Host;
	private int Port;
	private String Token;
	/** not sent by the server: set by the app to the live (or IC) to play */
	private int LiveID;

	public String getHost() {
		return Host;
	}

	public int getPort() {
		return Port;
	}

	public String getToken() {
		return Token;
	}

	public int getLiveID() {
		return LiveID;
	}

	public void setLiveID(int liveID) {
		LiveID = liveID;
	}
}
