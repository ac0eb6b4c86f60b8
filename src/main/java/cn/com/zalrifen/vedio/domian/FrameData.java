package cn.com.zalrifen.vedio.domian;

/**
 * One frame of a stream: its type (8 audio, 9 video, 10 key frame, 11 and 12 other), payload and
 * pts in microseconds.
 */
public class FrameData {
	private final byte[] dataBytes;
	private final byte type;
	private final long time;

	public FrameData(byte[] dataBytes, byte type, long time) {
		this.dataBytes = dataBytes;
		this.type = type;
		this.time = time;
	}

	public byte[] getDataBytes() {
		return dataBytes;
	}

	public byte getType() {
		return type;
	}

	public long getTime() {
		return time;
	}
}
