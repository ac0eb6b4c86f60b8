package cn.com.zalrifen.vedio.domian;

import java.util.Vector;

/**
 * A school's video devices as GMApi/GetSchoolCameraVideoList answers (see CommonFunc.getLoginInfo).
 */
public class LoginInfo {
	/** "200" ok, "10000" the sign-in has expired, anything else an error */
	public String result;
	public Vector<DeviceInfo> devices = new Vector<DeviceInfo>();
}
