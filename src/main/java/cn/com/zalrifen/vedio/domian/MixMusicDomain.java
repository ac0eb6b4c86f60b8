package cn.com.zalrifen.vedio.domian;

/**
 * Where a music mix stands: the byte position in the music's PCM file, the shares of music and
 * video, whether it fades in and out, and its length in seconds and in bytes.
 */
public class MixMusicDomain {
	private final long curPos;
	private final float musicP;
	private final float videoP;
	private final boolean FIFO;
	private final float totalSec;
	private final long totalLen;

	public MixMusicDomain(long curPos, float musicP, float videoP, boolean FIFO, float totalSec, long totalLen) {
		this.curPos = curPos;
		this.musicP = musicP;
		this.videoP = videoP;
		this.FIFO = FIFO;
		this.totalSec = totalSec;
		this.totalLen = totalLen;
	}

	public long getCurPos() {
		return curPos;
	}

	public long getTotalLen() {
		return totalLen;
	}
}
