package cn.com.zalrifen.vedio.domian;

/**
 * One channel (camera) of a device.
 */
public class ChannelInfo {
	/** channel number, numeric */
	public String id;
	public String name;
	/** "200" when the channel answers */
	public String result;
	/** file name of its thumbnail in CamProperty.path */
	public String thumbsName;
	/** numeric */
	public String channelport;
	public boolean hasaudio;
	public boolean hasptz;
	/** 128 and above: the PTZ also zooms */
	public int PTZParams;
}
