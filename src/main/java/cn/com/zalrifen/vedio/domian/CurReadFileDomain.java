package cn.com.zalrifen.vedio.domian;

/**
 * The local video file being read and its index among the parts.
 */
public class CurReadFileDomain {
	private final String videoPath;
	private int curFileIndex;

	public CurReadFileDomain(String videoPath, int curFileIndex) {
		this.videoPath = videoPath;
		this.curFileIndex = curFileIndex;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public int getCurFileIndex() {
		return curFileIndex;
	}

	public void setCurFileIndex(int curFileIndex) {
		this.curFileIndex = curFileIndex;
	}
}
