package cn.com.zalrifen.vedio.domian;

/**
 * A piece of music mixed into a local video: a file of raw 16-bit mono PCM at 44100 Hz, heard
 * from video second startSecVideo + startSec for curTotalSec seconds, read from the file at
 * (video second - startSecVideo), with the music's and the video's share of the mix (0 to 1) and
 * whether it fades in and out.
 */
public class MixEditMusicDomain {
	private final String musicPath;
	private final float startSecVideo;
	private final float startSec;
	private final float curTotalSec;
	private final float curMixMusicP;
	private final float curMixVideoP;
	private final boolean FIFO;

	public MixEditMusicDomain(String musicPath, float startSecVideo, float startSec, float curTotalSec, float curMixMusicP,
			float curMixVideoP, boolean FIFO) {
		this.musicPath = musicPath;
		this.startSecVideo = startSecVideo;
		this.startSec = startSec;
		this.curTotalSec = curTotalSec;
		this.curMixMusicP = curMixMusicP;
		this.curMixVideoP = curMixVideoP;
		this.FIFO = FIFO;
	}

	public String getMusicPath() {
		return musicPath;
	}

	public float getStartSecVideo() {
		return startSecVideo;
	}

	public float getStartSec() {
		return startSec;
	}

	public float getCurTotalSec() {
		return curTotalSec;
	}

	public float getCurMixMusicP() {
		return curMixMusicP;
	}

	public float getCurMixVideoP() {
		return curMixVideoP;
	}

	public boolean isFIFO() {
		return FIFO;
	}
}
