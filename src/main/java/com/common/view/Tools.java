package com.common.view;

import android.content.Context;
import android.media.MediaScannerConnection;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.vedio.domian.AliveLocaVideoDomain;
import cn.com.zalrifen.vedio.domian.MixEditMusicDomain;
import cn.com.zalrifen.vedio.domian.MixMusicDomain;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * File helpers of the video library, and the music mix of a local video's sound.
 */
public class Tools {
	private static final int BYTES_PER_SEC = 44100 * 2;

	private final AliveLocaVideoDomain locaVideoDomain;
	private MixEditMusicDomain curMusic;
	private RandomAccessFile musicFile;
	/** byte position in curMusic's file, -1 until placed by the play time */
	private long musicPos = -1;
	private long musicStart;
	private long musicLen;
	private byte[] musicBytes = new byte[0];

	public Tools(AliveLocaVideoDomain locaVideoDomain) {
		this.locaVideoDomain = locaVideoDomain;
	}

	/**
	 * Mixes the music heard at video second curSec into samples samples of pcm, into out.
	 * Returns the samples written, or 0 when no music plays then (the caller keeps pcm).
	 */
	public synchronized int mixAudio(short[] pcm, int samples, short[] out, float curSec) {
		MixEditMusicDomain music = getCurPlayMixMusic(curSec);
		if (music != curMusic) {
			resetMix();
			curMusic = music;
		}
		if (music == null || samples > out.length) {
			return 0;
		}
		try {
			if (musicFile == null) {
				musicFile = new RandomAccessFile(music.getMusicPath(), "r");
			}
			if (musicPos < 0) {
				MixMusicDomain location = getCurPlayLocation(music, curSec);
				if (location == null) {
					return 0;
				}
				musicPos = location.getCurPos() & ~1L;
				musicStart = (long) (music.getStartSec() * BYTES_PER_SEC);
				musicLen = location.getTotalLen();
				musicFile.seek(musicPos);
			}
			if (musicBytes.length < samples * 2) {
				musicBytes = new byte[samples * 2];
			}
			int read = Math.max(0, musicFile.read(musicBytes, 0, samples * 2));
			for (int i = 0; i < samples; i++) {
				int m = 2 * i + 1 < read ? (short) ((musicBytes[2 * i] & 0xff) | (musicBytes[2 * i + 1] << 8)) : 0;
				float fade = 1f;
				if (music.isFIFO()) {
					long done = musicPos + 2L * i - musicStart;
					fade = Math.max(0f, Math.min(1f, Math.min(done, musicLen - done) / (float) BYTES_PER_SEC));
				}
				int v = (int) (pcm[i] * music.getCurMixVideoP() + m * music.getCurMixMusicP() * fade);
				out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
			}
			musicPos += read;
			return samples;
		} catch (IOException e) {
			ELog.e("Tools", "music mix failed: " + music.getMusicPath(), e);
			resetMix();
			return 0;
		}
	}

	/** Forgets the music position, as after a seek or a pause: the next mix places it anew. */
	public synchronized void resetMix() {
		musicPos = -1;
		if (musicFile != null) {
			try {
				musicFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			musicFile = null;
		}
	}

	private MixEditMusicDomain getCurPlayMixMusic(float curSec) {
		ArrayList<MixEditMusicDomain> musics = locaVideoDomain.getEditMusicDomains();
		for (int i = 0; musics != null && i < musics.size(); i++) {
			MixEditMusicDomain m = musics.get(i);
			float from = m.getStartSecVideo() + m.getStartSec();
			if (from <= curSec && from + m.getCurTotalSec() > curSec) {
				return m;
			}
		}
		return null;
	}

	private MixMusicDomain getCurPlayLocation(MixEditMusicDomain m, float curSec) {
		float tmpSec = curSec - m.getStartSecVideo();
		if (tmpSec > 0) {
			return new MixMusicDomain((long) (tmpSec * BYTES_PER_SEC), m.getCurMixMusicP(), m.getCurMixVideoP(), m.isFIFO(),
					m.getCurTotalSec(), (long) (m.getCurTotalSec() * BYTES_PER_SEC));
		}
		return null;
	}

	/** Tells the media store about a saved picture (isPic) or video, so the gallery shows it. */
	public static void updataGallery(Context context, String path, boolean isPic) {
		if (context == null || path == null) {
			return;
		}
		MediaScannerConnection.scanFile(context.getApplicationContext(), new String[] { path },
				new String[] { isPic ? "image/jpeg" : "video/mp4" }, null);
	}

	/**
	 * Makes the folder dir and returns the path of name in it; with createFile the (empty) file
	 * is made too. Null when either cannot be made.
	 */
	public static String createFiles(boolean createFile, String dir, String name) {
		File folder = new File(dir);
		if (!folder.exists() && !folder.mkdirs()) {
			return null;
		}
		File file = new File(folder, name);
		if (createFile) {
			try {
				if (!file.exists() && !file.createNewFile()) {
					return null;
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return file.getAbsolutePath();
	}
}
