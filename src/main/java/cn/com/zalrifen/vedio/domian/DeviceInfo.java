package cn.com.zalrifen.vedio.domian;

import java.io.File;
import java.util.Date;
import java.util.Vector;

/**
 * One video device of a school and the addresses it is reached at.
 */
public class DeviceInfo {
	/** folder for the channels' thumbnails, set by the video list */
	public static File imagePath;

	/** device id, numeric */
	public String id;
	public String name;
	public String ip;
	/** numeric */
	public String port;
	public String code;
	public String acode;
	public String RSIP;
	public String RSPort;
	public String ASip;
	public String ASport;
	public String LanIP;
	public String px;
	public String py;
	public String groupID;
	public String MemberGroupIDs;
	/** kbit/s, numeric */
	public String bandwidth;
	public int deciveType;
	public boolean hasAlarm;
	public boolean hasCloudStore;
	public boolean store;
	public boolean cantalk;
	public Date expirationTime;
	public Vector<ChannelInfo> channels = new Vector<ChannelInfo>();
	/** set by the online check: the device's answer, "200" when online, "0" when none came */
	public String resultCode;
}
