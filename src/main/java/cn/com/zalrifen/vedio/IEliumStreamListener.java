package cn.com.zalrifen.vedio;

/**
 * What a stream parser asks of the view that decodes and draws its frames.
 */
public interface IEliumStreamListener {

	enum ERROR {
		CONNECT_FAIL,
		RECV_FAIL
	}

	/** Claims and initializes the decoder; false when it cannot be had. */
	boolean onReady();

	/** The stream header was read; fps is the stream's frame rate. */
	void onVideoStart(int fps);

	/** Decodes one video frame; false when no buffer slot is free yet and the frame must be retried. */
	boolean onDecodeVideoFrame(byte[] data);

	/** Same as onDecodeVideoFrame, for EliuStreamParser's frames. */
	boolean onDecodeVideoFrameEliu(byte[] data);

	/** Takes the next decoded frame; bool asks for a redraw. False when none was ready. */
	boolean onRenderVideoFrame(boolean bool);

	void onGetAudioFrame(byte[] data, int size, int pts);

	/** A frame of a type the parser does not know arrived. */
	void onGetUnknowData(int type);

	/** Releases the decoder and its buffers. */
	void onClear();

	/** The parser has stopped. */
	void onRecvStopNotify();
}
