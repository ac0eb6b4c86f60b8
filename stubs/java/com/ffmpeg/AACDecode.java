package com.ffmpeg;

import java.util.Arrays;

/**
 * Stand-in for the native AAC decoder (ffmpeg over JNI), which is not rebuilt here: each frame
 * handed in gives one AAC frame's worth of silence (1024 samples per channel), so the audio clock
 * and the audio track keep going.
 */
public class AACDecode {
	private static final int SAMPLES_PER_FRAME = 1024;
	private int channels;

	public boolean init(int channels) {
		this.channels = channels < 1 ? 1 : channels;
		return true;
	}

	/** Decodes one frame into out; the number of 16-bit samples written, 0 for an empty frame. */
	public int decode(byte[] data, int offset, int length, short[] out) {
		if (channels == 0 || data == null || length <= 0) {
			return 0;
		}
		int samples = Math.min(out.length, SAMPLES_PER_FRAME * channels);
		Arrays.fill(out, 0, samples, (short) 0);
		return samples;
	}

	public void release() {
		channels = 0;
	}
}
