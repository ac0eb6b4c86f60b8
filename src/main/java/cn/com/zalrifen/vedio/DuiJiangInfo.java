package cn.com.zalrifen.vedio;

/**
 * The device's 25-byte answer to an intercom request (/ChatA/...): five ints with the format byte
 * between result and fps, read by MyRelativeLayout.
 */
public class DuiJiangInfo {
	public int packetHeader;
	public int commandLength;
	public int command;
	public int result;
	public byte format;
	public int fps;
	public int framesize;

	@Override
	public String toString() {
		return "DuiJiangInfo [packetHeader=" + packetHeader + ", commandLength=" + commandLength + ", command=" + command
				+ ", result=" + result + ", format=" + format + ", fps=" + fps + ", framesize=" + framesize + "]";
	}
}
