package cn.com.zalrifen.vedio.domian;

import java.util.Date;

/**
 * One channel of one device, flattened for the video list.
 */
public class TerminalInfo {
	/** device number, two digits from 01 */
	public String num;
	public String id;
	public String name;
	public String deviceName;
	public String ip;
	public String port;
	public String Code;
	public String ACode;
	public String RSIP;
	public String RSPort;
	public String ASip;
	public String ASport;
	public String LanIP;
	public String px;
	public String py;
	public String groupID;
	public String memberGroupsID;
	public String thumbName;
	public int channalNum;
	public int channelID;
	public int deviceType;
	public boolean hasAlarm;
	public Date expirationTime;
	/** the channel's state: from the list, then the channel check's result */
	public String result;
	public boolean isBufangOpen;
	public boolean isYidongOpen;
	public boolean isTantouOpen;
}
