package cn.com.zalrifen.vedio.domian;

/**
 * A frame read from a local video file, with the index of the part it comes from and the
 * position the part was read from.
 */
public class FrameDataLoca extends FrameData {
	private final int fileIndex;
	private final long curPos;

	public FrameDataLoca(byte[] dataBytes, byte type, long time, int fileIndex, long curPos) {
		super(dataBytes, type, time);
		this.fileIndex = fileIndex;
		this.curPos = curPos;
	}

	public int getFileIndex() {
		return fileIndex;
	}
}
