package cn.com.tosee.aec;

/**
 * Stand-in for the native acoustic echo canceller of the intercom, which is not rebuilt here:
 * the microphone's samples pass through unchanged and the far-end samples are ignored.
 */
public class myaec {
	private static final myaec instance = new myaec();
	private int refs;

	public static myaec getInstance() {
		return instance;
	}

	public synchronized void init() {
		refs = 0;
	}

	public synchronized void addref() {
		refs++;
	}

	public synchronized void release() {
		if (refs > 0) {
			refs--;
		}
	}

	/** The samples just played to the speaker. */
	public void PutFarend(short[] farend) {
	}

	/** Copies the microphone's samples to out. */
	public void AudioProcess(short[] in, short[] out) {
		System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length));
	}
}
