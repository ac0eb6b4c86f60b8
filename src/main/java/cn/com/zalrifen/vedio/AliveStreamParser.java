package cn.com.zalrifen.vedio;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsChat;
import cn.com.zalrifen.vedio.domian.CamProperty;

import com.common.view.MyRelativeLayout;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Parser of a live show (TYPE_PLAY.REAL_TIME_AVLIVE) from the media server that GetMS names.
 * Same server family as AliveReplayStreamParser, so the same framing; integers in the byte
 * order UtilsChat.int2Byte writes and the devices' native order reads.
 *
 * Wire format:
 * <pre>
 * client -> server, once after connecting (host and port of the GetMS reply):
 *   u32 0x87654321 (mark)
 *   u32 total length of the packet (4+4+4+4+4+n)
 *   u32 0x85000001 (live request)
 *   u32 LiveID
 *   u32 n, then n bytes: the Token of the GetMS reply
 * server -> client, 39-byte header:
 *   u32 0x87654321, u32 version, u32 stream id, u32 result (200 = ok, any other code is shown
 *   as the error), u32 total length, u32 total time (0 for a live), u64 start time (0),
 *   u8 format (1), u8 fps (0 or below 10 gives 25), u16 width, u16 height,
 *   u8 audio type (2 = stereo, else mono)
 * server -> client, then frames: u8 type, u32 payload length, u64 pts in microseconds, payload.
 *   Types: 8 AAC audio, 9 H.264 frame, 10 H.264 key frame, 11 and 12 queued but not played,
 *   13 clears the queue, 0 ends the stream. Payloads are at most 1024000 bytes.
 * client -> server, every 10 s while receiving (heartbeat):
 *   u32 0x87654321, u32 16, u32 0x85000005, u32 0
 * </pre>
 */
public class AliveStreamParser extends AliveParser {

	private byte audioType;

	public AliveStreamParser(CamProperty camProperty, IEliumStreamListener lis, MyRelativeLayout layout) {
		super(camProperty, lis, layout);
		initReceiveDataQueue();
	}

	@Override
	protected int getHeartCmd() {
		return 0x85000005;
	}

	@Override
	protected int getReceiveHeadLenght() {
		return 39;
	}

	@Override
	protected boolean isNeedHeart() {
		return true;
	}

	@Override
	protected boolean parserStreamConfigure() {
		ByteBuffer buffer_head = ByteBuffer.wrap(mRecvBuf, 0, 39);
		((Buffer) buffer_head).position(0);
		buffer_head.order(ByteOrder.nativeOrder());

		if (0x87654321 != buffer_head.getInt()) {
			EMessage.obtain(layout.mHandler, 0, 1010);
			return false;
		}
		buffer_head.getInt();// version
		buffer_head.getInt();// stream id
		int result = buffer_head.getInt();
		ELog.i("parserStreamConfigure", "live result:" + result);
		if (200 != result) {
			EMessage.obtain(layout.mHandler, 0, result);
			return false;
		}
		buffer_head.getInt();// total length
		totalTime = buffer_head.getInt();
		startT = buffer_head.getLong();
		buffer_head.get();// format
		fps = buffer_head.get();
		if (fps < 10) {
			fps = 25;
		}
		buffer_head.getShort();// width
		buffer_head.getShort();// height
		audioType = buffer_head.get();

		defaultInterval = 1000 / fps;
		currentInterval = defaultInterval;
		if (!listener.onReady()) {
			return false;
		}
		listener.onVideoStart(fps);
		return true;
	}

	@Override
	protected int getAudioType() {
		return audioType == 2 ? 2 : 1;
	}

	@Override
	public boolean sendRequest() {
		if (mCamSock == null || !mCamSock.isConnected() || mCamOutput == null) {
			return false;
		}
		byte[] cmd = UtilsChat.int2Byte(0x85000001);
		byte[] liveID = UtilsChat.int2Byte(mCamProperty.getDeviceID());
		byte[] token = mCamProperty.vififiACode().getBytes();
		byte[] tokenLen = UtilsChat.int2Byte(token.length);
		byte[] byteLen = UtilsChat.int2Byte(head_alive_replay.length + 4 + cmd.length + liveID.length + tokenLen.length + token.length);
		try {
			mCamOutput.write(UtilsChat.completeAllbyte(head_alive_replay, byteLen, cmd, liveID, tokenLen, token));
			mCamOutput.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
