package cn.com.zalrifen.vedio.domian;

/**
 * One entry of a local video's key-frame index (.ifidx): the key frame's pts in microseconds, its
 * position in the video file and the position of the entry's frame.
 */
public class IndexDomain {
	private final int index_I_pos;
	private final long cur_pos;
	private final long pts;

	public IndexDomain(int index_I_pos, long cur_pos, long pts) {
		this.index_I_pos = index_I_pos;
		this.cur_pos = cur_pos;
		this.pts = pts;
	}

	public int getIndex_I_pos() {
		return index_I_pos;
	}

	public long getPts() {
		return pts;
	}

	@Override
	public String toString() {
		return "IndexDomain [index_I_pos=" + index_I_pos + ", cur_pos=" + cur_pos + ", pts=" + pts + "]";
	}
}
