package cn.com.zalrifen.vedio.domian;

/**
 * The queue of frames read from local video files.
 */
public class AllFrameQueueLoca extends AllFrameQueue<FrameDataLoca> {

	/** Drops the queued audio, as when reading moves on to the next part. */
	public synchronized void clearAudio() {
		audioFrameQueue.clear();
	}
}
