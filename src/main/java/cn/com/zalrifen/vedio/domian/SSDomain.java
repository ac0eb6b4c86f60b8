package cn.com.zalrifen.vedio.domian;

import java.io.Serializable;

/**
 * The web service's answer naming a stream server (GetSS, GetMS, GetRS): read by Gson, so the
 * field names are the JSON keys.
 */
public class SSDomain implements Serializable {

	private int ResultCode;
	private String Message;
	private ServerDomain Server;
	private int NetType;

	public SSDomain(int resultCode, String message, ServerDomain server, int netType) {
		ResultCode = resultCode;
		Message = message;
		Server = server;
		NetType = netType;
	}

	public int getResultCode() {
		return ResultCode;
	}

	public String getMessage() {
		return Message;
	}

	public ServerDomain getServer() {
		return Server;
	}

	public int getNetType() {
		return NetType;
	}
}
