package cn.com.zalrifen.vedio.replaybyoldprocotol;

import java.util.Vector;

/**
 * A device's answer to /VideoDateListA/: a 21-byte head (five ints, the channel byte) and the
 * dates ("yyyy-MM-dd") that have recordings.
 */
public class VideoDate {
	public int packetHeader;
	public int commandLength;
	public int command;
	public int result;
	public int deviceID;
	public byte channelPort;
	public Vector<String> dateList = new Vector<String>();
}
