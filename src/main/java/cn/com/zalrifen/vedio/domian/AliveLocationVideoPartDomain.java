package cn.com.zalrifen.vedio.domian;

/**
 * One part of a local video: a file of 13-byte-headed frames (type, length, pts) with its
 * key-frame index beside it (path + ".ifidx"), cut between two key-frame entries.
 */
public class AliveLocationVideoPartDomain {
	private final String videoPath;
	private final IndexDomain startVideoCuttingFrameIndexDomain;
	private final IndexDomain endVideoCuttingFrameIndexDomain;
	/** seconds of the cut */
	private final int cutLongtime;

	public AliveLocationVideoPartDomain(String videoPath, IndexDomain startVideoCuttingFrameIndexDomain,
			IndexDomain endVideoCuttingFrameIndexDomain, int cutLongtime) {
		this.videoPath = videoPath;
		this.startVideoCuttingFrameIndexDomain = startVideoCuttingFrameIndexDomain;
		this.endVideoCuttingFrameIndexDomain = endVideoCuttingFrameIndexDomain;
		this.cutLongtime = cutLongtime;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public IndexDomain getStartVideoCuttingFrameIndexDomain() {
		return startVideoCuttingFrameIndexDomain;
	}

	public IndexDomain getEndVideoCuttingFrameIndexDomain() {
		return endVideoCuttingFrameIndexDomain;
	}

	public int getCutLongtime() {
		return cutLongtime;
	}
}
