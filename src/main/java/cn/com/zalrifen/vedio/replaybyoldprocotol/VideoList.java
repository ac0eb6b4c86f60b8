package cn.com.zalrifen.vedio.replaybyoldprocotol;

import java.util.Vector;

/**
 * A device's answer to /VideoListA/: the date-list head, the date and the day's recordings.
 */
public class VideoList {
	public int packetHeader;
	public int commandLength;
	public int command;
	public int result;
	public int deviceID;
	public byte channelPort;
	public String videodate;
	public Vector<VideoInfo> videolist = new Vector<VideoInfo>();

	/** One recording; date-times are "yyyy-MM-dd HH:mm:ss", tottime its length in seconds. */
	public class VideoInfo {
		public String id;
		public String begindatetime;
		public String enddatetime;
		public String begintime;
		public String endtime;
		public String tottime;
	}
}
