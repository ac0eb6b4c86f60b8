package cn.com.zalrifen.vedio.domian;

import java.util.ArrayList;

/**
 * Where reading stands in the part of a local video being played: the part's key-frame index, the
 * read position, the seconds of the parts before it and the pts range of its cut.
 */
public class PartIndexDomian {
	private final ArrayList<IndexDomain> indexDomains;
	private final String videoPath;
	private long curPos;
	private int preTotalSec;
	private long startPts;
	private long endPts;

	public PartIndexDomian(ArrayList<IndexDomain> indexDomains, String videoPath, long curPos, int preTotalSec, long startPts, long endPts) {
		this.indexDomains = indexDomains;
		this.videoPath = videoPath;
		this.curPos = curPos;
		this.preTotalSec = preTotalSec;
		this.startPts = startPts;
		this.endPts = endPts;
	}

	public ArrayList<IndexDomain> getIndexDomains() {
		return indexDomains;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public long getCurPos() {
		return curPos;
	}

	public void setCurPos(long curPos) {
		this.curPos = curPos;
	}

	public void setPreTotalSec(int preTotalSec) {
		this.preTotalSec = preTotalSec;
	}

	public long getStartPts() {
		return startPts;
	}

	public void setStartPts(long startPts) {
		this.startPts = startPts;
	}

	public long getEndPts() {
		return endPts;
	}

	public void setEndPts(long endPts) {
		this.endPts = endPts;
	}

	@Override
	public String toString() {
		return "PartIndexDomian [videoPath=" + videoPath + ", curPos=" + curPos + ", preTotalSec=" + preTotalSec
				+ ", startPts=" + startPts + ", endPts=" + endPts + "]";
	}
}
