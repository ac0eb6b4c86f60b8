package cn.com.zalrifen.vedio.domian;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The frames received and not yet played: audio (type 8) in one queue, every other type in the
 * video queue, with the count of key frames (type 10) in it. The receiving thread adds, the decode
 * thread takes.
 */
public class AllFrameQueue<T extends FrameData> {
	private static final byte TYPE_AUDIO = 8;
	private static final byte TYPE_KEY = 10;

	protected LinkedBlockingQueue<T> videoFrameQueue;
	protected LinkedBlockingQueue<T> audioFrameQueue;
	private int FRAME_I_NUM = 0;
	private long lastVideoTime = 0;

	public synchronized void setVideoFrameQueue(LinkedBlockingQueue<T> videoFrameQueue) {
		this.videoFrameQueue = videoFrameQueue;
		FRAME_I_NUM = 0;
	}

	public synchronized void setAudioFrameQueue(LinkedBlockingQueue<T> audioFrameQueue) {
		this.audioFrameQueue = audioFrameQueue;
	}

	public synchronized void addFrame(T frame) {
		if (frame.getType() == TYPE_AUDIO) {
			audioFrameQueue.add(frame);
		} else {
			if (frame.getType() == TYPE_KEY) {
				FRAME_I_NUM++;
			}
			lastVideoTime = frame.getTime();
			videoFrameQueue.add(frame);
		}
	}

	public synchronized T pollVideoFrame() {
		T frame = videoFrameQueue.poll();
		if (frame != null && frame.getType() == TYPE_KEY) {
			FRAME_I_NUM--;
		}
		return frame;
	}

	public synchronized T pollAudioFrame() {
		return audioFrameQueue.poll();
	}

	/** video and audio frames queued */
	public synchronized int getFrameQueueSize() {
		return videoFrameQueue.size() + audioFrameQueue.size();
	}

	/** key frames in the video queue */
	public synchronized int getFRAME_I_NUM() {
		return FRAME_I_NUM;
	}

	/** time in microseconds from the first to the last video frame queued */
	public synchronized long getFramePTSTime() {
		T first = videoFrameQueue.peek();
		return first == null ? 0 : lastVideoTime - first.getTime();
	}

	/**
	 * Drops the video frames before the last key frame queued and the audio older than it, and
	 * takes that key frame out. Null when no key frame is queued.
	 */
	public synchronized T skip2LastIFrame() {
		if (FRAME_I_NUM <= 0) {
			return null;
		}
		T frame;
		while ((frame = pollVideoFrame()) != null) {
			if (frame.getType() == TYPE_KEY && FRAME_I_NUM == 0) {
				dropAudioBefore(frame.getTime());
				return frame;
			}
		}
		return null;
	}

	/**
	 * Gives up the oldest group of pictures: the head video frame and those after it up to the
	 * next key frame, with the audio older than what is left. Audio only when no video is queued.
	 */
	public synchronized void give_upFrame() {
		if (pollVideoFrame() == null) {
			audioFrameQueue.poll();
			return;
		}
		T head;
		while ((head = videoFrameQueue.peek()) != null && head.getType() != TYPE_KEY) {
			pollVideoFrame();
		}
		if (head != null) {
			dropAudioBefore(head.getTime());
		}
	}

	private void dropAudioBefore(long time) {
		T audio;
		while ((audio = audioFrameQueue.peek()) != null && audio.getTime() < time) {
			audioFrameQueue.poll();
		}
	}

	public synchronized void clear() {
		videoFrameQueue.clear();
		audioFrameQueue.clear();
		FRAME_I_NUM = 0;
	}
}
