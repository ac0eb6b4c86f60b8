/*
 * Plays a list of locally stored video parts as one stream. The thread entered through run() calls
 * inkover(), and the shown receiveData() reads 13-byte frame headers and their payloads from the
 * current part file, moving to the next part when a part's end pts is passed, and queues the
 * frames in allFrameQueue. A decode thread takes frames from that queue and paces them by pts
 * against the system clock, sending video to the listener and decoded AAC audio, with music mixed
 * in when enabled, to an AudioPlayer. A render thread asks the listener to render frames. Every
 * loop follows the shared mState and stoped flags, and each thread counts down mSynObj when it
 * ends. Seeking uses the part's .ifidx index to go from seconds to a key-frame position.
 */
package cn.com.zalrifen.vedio;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsChat;
import cn.com.zalrifen.vedio.domian.AliveLocaVideoDomain;
import cn.com.zalrifen.vedio.domian.AliveLocationVideoPartDomain;
import cn.com.zalrifen.vedio.domian.AllFrameQueueLoca;
import cn.com.zalrifen.vedio.domian.CamProperty;
import cn.com.zalrifen.vedio.domian.CurReadFileDomain;
import cn.com.zalrifen.vedio.domian.FrameDataLoca;
import cn.com.zalrifen.vedio.domian.IndexDomain;
import cn.com.zalrifen.vedio.domian.MixEditMusicDomain;
import cn.com.zalrifen.vedio.domian.MixMusicDomain;
import cn.com.zalrifen.vedio.domian.PartIndexDomian;
import cn.com.zalrifen.vedio.interfaces.OnPlayLocaVideoEnventListener;
import cn.com.zalrifen.vedio.interfaces.UpdateSeekBarListener;
import cn.com.zalrifen.vedio.interfaces.UpdateSeekBarWithFrameInfoListener;

import com.common.view.MyRelativeLayout;
import com.common.view.Tools;
import com.ffmpeg.AACDecode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

public class AliveLocaPreviewStreamParser extends StreamParser implements OnPlayLocaVideoEnventListener {
	/**
	 * Reported to listener.onVideoStart; also sets defaultInterval to 1000 / 25 = 40 ms per frame.
	 */
	private final int DEFAULT_FPS = 25;

	final String TAG = "AliveLocaPreviewStreamParser";

	private boolean isAudioPlay = true;

	/**
	 * 1,228,800 bytes. When a payload length is larger than this, recvData returns 0 and
	 * receiveData sets ERROR.
	 */
	private final int MAX_BUF_SIZE = 1024 * 1200;

	private byte[] mRecvBuf; // stream data buffer

	// frame header length: type(1) + length(4) + pts(8)
	private int readDateByCloud = 13;

	/**
	 * Counts down once for each thread that ends: the run() thread, the decode thread and the
	 * render thread.
	 */
	private CountDownLatch mSynObj;

	private CurReadFileDomain curReadDomain;

	private RandomAccessFile raf_readIn;

	private AliveLocaVideoDomain locaVideoDomain;

	/**
	 * Both are taken from the domain in setAliveLocaParts. When both are zero, getSeekPos refuses
	 * to seek.
	 */
	long totalTime = 0;
	long startT = 0;

	float currentInterval;

	/**
	 * 视频的I帧索引等信息
	 */
	private PartIndexDomian curPartIndexDomian;

	private AllFrameQueueLoca allFrameQueue;// 全部的帧到此

	private QueueDecode_alive queueDecode_alive;

	public static final String SUFFIX_UPLOAD_FILE = ".upload";

	public static final String SUFFIX_INDEX_FILE = ".idx";

	public static final String SUFFIX_IFINDEX_FILE = ".ifidx";

	public static final String SUFFIX_IMAGE_FILE = ".img";

	byte[] head_alive_replay = UtilsChat.int2Byte(0x87654321);

	private Tools tools;

	/**
	 * Must be called before playback. It starts reading at the first part, at the index_I_pos of
	 * that part's start cutting frame. Mixing is turned on only when the domain lists edit music.
	 * An IOException while opening the file is only printed and leaves raf_readIn null; recvData
	 * then sets ERROR.
	 */
	public void setAliveLocaParts(AliveLocaVideoDomain aliveLocaVideoDomain) {
		this.locaVideoDomain = aliveLocaVideoDomain;
		startT = aliveLocaVideoDomain.getStartPts();
		totalTime = aliveLocaVideoDomain.getCutLongTime();
		tools = new Tools(aliveLocaVideoDomain);
		isNeedMix = aliveLocaVideoDomain.getEditMusicDomains().size() == 0 ? false : true;
		try {
			// The part list must hold at least one part, because get(0) is not guarded here.
			AliveLocationVideoPartDomain aliveLocationVideoPartDomain = (AliveLocationVideoPartDomain) aliveLocaVideoDomain.getPartDomains().get(0);
			curReadDomain = new CurReadFileDomain(aliveLocationVideoPartDomain.getVideoPath(), 0);
			curPartIndexDomian = new PartIndexDomian(null, aliveLocationVideoPartDomain.getVideoPath(),
					aliveLocationVideoPartDomain.getStartVideoCuttingFrameIndexDomain().getIndex_I_pos(), 0,
					aliveLocationVideoPartDomain.getStartVideoCuttingFrameIndexDomain().getPts(), aliveLocationVideoPartDomain.getEndVideoCuttingFrameIndexDomain().getPts());
			ELog.i("curPartIndexDomian", "..curPartIndexDomian=" + curPartIndexDomian);

			initFiles();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers this parser for the layout's pause, play and seek events. It also gives the frame
	 * queue two empty, unbounded queues, one for video and one for audio.
	 */
	public AliveLocaPreviewStreamParser(IEliumStreamListener listener, MyRelativeLayout layout) {
		this.layout = layout;
		setListener(listener);
		layout.setOnPlayLocaVideoEnventListener(this);
		changeState(PLAY_STATE.NORMAL, layout);
		allFrameQueue = new AllFrameQueueLoca();
		LinkedBlockingQueue<FrameDataLoca> newVideoTmpFrameQueue = new LinkedBlockingQueue<FrameDataLoca>();
		LinkedBlockingQueue<FrameDataLoca> newAudioTmpFrameQueue = new LinkedBlockingQueue<FrameDataLoca>();
		allFrameQueue.setVideoFrameQueue(newVideoTmpFrameQueue);
		allFrameQueue.setAudioFrameQueue(newAudioTmpFrameQueue);
	}

	public boolean isAudioPlay() {
		return isAudioPlay;
	}

	public void setAudioPlay(boolean isAudioPlay) {
		this.isAudioPlay = isAudioPlay;
	}

	@Override
	public void startQueue() {
	}

	@Override
	public boolean sendRequest() {
		return false;
	}

	@Override
	public boolean connect() {

		// After stop() this returns false. Otherwise it moves to RECVINGDATAING, the state the
		// read loop and the worker loops need in order to run.
		if (stoped.get()) {
			return false;
		}

		changeState(PLAY_STATE.RECVINGDATAING, layout);

		return true;
	}

	/**
	 * 模拟请求云端数据
	 */
	@Override
	public void receiveData() {

		// The result of onReady decides whether the decode and render threads are started and
		// whether any frame is read. When it is false, the method falls through and reports
		// CONNECTING_FAIL.
		boolean createDecoder = listener.onReady();
		/** 视频帧率 */
		listener.onVideoStart(DEFAULT_FPS);

		if (stoped.get()) {
			return;
		}

		if (mSynObj == null) {
			// One count for run(), plus one each for QueueDecode_alive.run() and queueRender.run()
			// when they are started; stop() waits until all of them have ended.
			mSynObj = new CountDownLatch(createDecoder ? 3 : 1);
		}

		if (createDecoder) {
			queueDecode_alive = new QueueDecode_alive();
			new Thread(queueDecode_alive).start();
			new Thread(queueRender).start();

			// Views the first 13 bytes of mRecvBuf, so each header read by recvData is parsed in
			// place. mRecvBuf must already have been allocated, which run() does.
			ByteBuffer bBuf = ByteBuffer.wrap(mRecvBuf, 0, readDateByCloud);

			do {

				// FORBID is not one of the states the loop condition accepts, so a forbidden start
				// ends the read loop.
				if (layout.isForbidStart()) {
					changeState(PLAY_STATE.FORBID, layout);
				}

				else {
					// Back-pressure: while more than 10 frames are queued, the loop sleeps 1 ms.
					// The continue still checks the do-while condition, so stop() ends the wait.
					if (allFrameQueue.getFrameQueueSize() > 10) {
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}

					// While paused, the loop spins without sleeping and reads nothing until the
					// state changes.
					if (mState == PLAY_STATE.PAUSE) {
						continue;
					}

					// recvData returns -1 when the parser is stopped, when an error state is set,
					// or after the last part ends.
					if (recvData(readDateByCloud) == -1) {
						break;
					}
					bBuf.position(0);

					byte frametype;
					int framelength;
					long framePTS;
					// The ByteBuffer's default big-endian order applies: 1 byte of type, 4 bytes
					// of payload length, then 8 bytes of pts.
					frametype = bBuf.get();
					framelength = bBuf.getInt();
					framePTS = bBuf.getLong();

					// A header whose pts reaches the part's end is dropped without reading its
					// payload. The audio queue is cleared and reading moves to the next part,
					// starting at that part's start cutting pts. If no part follows, playback is
					// marked complete.
					if (framePTS >= curPartIndexDomian.getEndPts()) {
						int nextFileIndex = curReadDomain.getCurFileIndex() + 1;
						if (nextFileIndex >= locaVideoDomain.getPartDomains().size()) {
							/* 播放完毕 */
							changeState(PLAY_STATE.RECVINGDATA_COMPLETE, layout);
							break;
						}
						allFrameQueue.clearAudio();
						CurReadFileDomain curReadFileDomain = new CurReadFileDomain(((AliveLocationVideoPartDomain) locaVideoDomain.getPartDomains().get(nextFileIndex)).getVideoPath(),
								nextFileIndex);

						changeFile("receiveData", curReadFileDomain, false);
						continue;
					}

					// The header view was limited to 13 bytes; clear() restores the whole buffer
					// before the payload read.
					bBuf.clear();

					// Any short read ends reading with ERROR. This includes the 0 returned for a
					// length larger than the buffer.
					if (recvData(framelength) != framelength) {
						changeState(PLAY_STATE.ERROR, layout);
						break;
					}

					// The payload is copied out because mRecvBuf is overwritten by the next read.
					byte[] frame = new byte[framelength];
					System.arraycopy(mRecvBuf, 0, frame, 0, framelength);
					// The frame records the part index and the part's starting position, which the
					// decode thread uses to compute progress.
					FrameDataLoca frameData = new FrameDataLoca(frame, frametype, framePTS, curReadDomain.getCurFileIndex(), curPartIndexDomian.getCurPos());

					// The decode thread plays type 8 as audio, type 9 as video and type 10 as a
					// key frame. It drops types 11 and 12 after they are queued.
					switch (frametype) {

					// audio and video frames
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
						allFrameQueue.addFrame(frameData);
						break;

					// clear queue
					case 13:
						// Type 13 empties both queues and is itself not queued.
						allFrameQueue.clear();
						break;
					// end of stream
					case 0:
						// RECVINGDATA_COMPLETE is outside the loop condition, so reading stops
						// here.
						changeState(PLAY_STATE.RECVINGDATA_COMPLETE, layout);
						break;
					default:
						// An unknown type is reported to the listener, and the ERROR state then
						// ends the loop.
						listener.onGetUnknowData(frametype);
						changeState(PLAY_STATE.ERROR, layout);
					}// end switch

				}

			} while ((mState == PLAY_STATE.PAUSE || mState == PLAY_STATE.RECVINGDATAING) && !stoped.get());
		}

		// Every exit other than completion, including ERROR, FORBID and STOP, is reported as
		// CONNECTING_FAIL.
		if (mState != PLAY_STATE.RECVINGDATA_COMPLETE) {
			changeState(PLAY_STATE.CONNECTING_FAIL, layout);
		}
	}

	/**
	 * The total cut length, truncated to int.
	 */
	public int getTotalVedioTime() {
		return (int) totalTime;
	}

	private void close() throws IOException {
		if (null != raf_readIn) {
			raf_readIn.close();
			raf_readIn = null;
		}
	}

	/**
	 * 循环读取流，直到得到指定长度的数据缓冲区
	 * 
	 * @param bufLen
	 *            返回的数据流长度（字节数为单位）
	 */
	private int recvData(int bufLen) {
		// Fills mRecvBuf from offset 0 until bufLen bytes have been read. When the current part
		// file ends, it opens the next part through changeFile and keeps filling at nCount.
		int nCount = 0;

		int readThisTime = 0;

		// If bufLen is larger than the buffer, the loop does not run and 0 is returned. Returns -1
		// when stopped, when the state is neither RECVINGDATAING nor PAUSE, on an IOException,
		// when no file is open, or after the last part.
		while (bufLen <= mRecvBuf.length && nCount < bufLen && (mState == PLAY_STATE.RECVINGDATAING || mState == PLAY_STATE.PAUSE) && !stoped.get()) {
			if (raf_readIn != null) {
				try {
					readThisTime = raf_readIn.read(mRecvBuf, nCount, bufLen - nCount);
				} catch (SocketTimeoutException e) {
					return 0;
				} catch (IOException e) {
					e.printStackTrace();
					changeState(PLAY_STATE.ERROR, layout);
					return -1;
				}
			} else {
				changeState(PLAY_STATE.ERROR, layout);
				return -1;
			}

			// End of the current part file.
			if (readThisTime == -1) {

				int nextFile = curReadDomain.getCurFileIndex() + 1;

				if (nextFile >= locaVideoDomain.getPartDomains().size()) {
					changeState(PLAY_STATE.RECVINGDATA_COMPLETE, layout);
					return -1;
				}

				// 读取下一个文件
				CurReadFileDomain readFileDomain = new CurReadFileDomain(((AliveLocationVideoPartDomain) locaVideoDomain.getPartDomains().get(nextFile)).getVideoPath(), nextFile);
				changeFile(" receiveData(int bufLen)", readFileDomain, false);
				continue;
			}

			nCount += readThisTime;
		}

		// Even when some bytes were read, a stop or a state change during the read gives -1.
		if (((mState != PLAY_STATE.PAUSE && mState != PLAY_STATE.RECVINGDATAING) || stoped.get()))
			return -1;

		return nCount;
	}

	/**
	 * 初始化各种文件引用
	 * 
	 * @throws IOException
	 */
	private void initFiles() throws IOException {
		// Reopens the part at curReadDomain's index and seeks to curPartIndexDomian's current
		// position, so both of those must be set before this is called.
		if (null != raf_readIn) {
			raf_readIn.close();
			raf_readIn = null;
		}

		raf_readIn = new RandomAccessFile(((AliveLocationVideoPartDomain) locaVideoDomain.getPartDomains().get(curReadDomain.getCurFileIndex())).getVideoPath(), "r");

		raf_readIn.seek(curPartIndexDomian.getCurPos());

	}

	/**
	 * The order matters. The new domain is set first because initFiles and pts2Pos read it. Next
	 * come the previous-parts seconds and the start and end pts. The start pts is then mapped to a
	 * key-frame position and the file seeks there. With isSeek, the start pts set by getSeekPos is
	 * kept. Setting RECVINGDATAING also resumes a paused playback.
	 */
	private void changeFile(String reason, CurReadFileDomain curReadFileDomain, boolean isSeek) {
		ELog.i("changeFile", "s=" + reason);
		this.curReadDomain = curReadFileDomain;
		try {
			initFiles();

			/*
			 * 更新索引域
			 */
			AliveLocationVideoPartDomain aliveLocationVideoPartDomain = (AliveLocationVideoPartDomain) locaVideoDomain.getPartDomains().get(curReadFileDomain.getCurFileIndex());

			curPartIndexDomian.setPreTotalSec(getPreTotalSec(curReadFileDomain.getCurFileIndex()));

			if (!isSeek) {
				curPartIndexDomian.setStartPts(aliveLocationVideoPartDomain.getStartVideoCuttingFrameIndexDomain().getPts());// 下一个的起点
			}
			curPartIndexDomian.setEndPts(aliveLocationVideoPartDomain.getEndVideoCuttingFrameIndexDomain().getPts());// 下一个的终点

			long pts2Pos = pts2Pos(curPartIndexDomian.getStartPts());

			curPartIndexDomian.setCurPos(pts2Pos);

			raf_readIn.seek(curPartIndexDomian.getCurPos());
			ELog.i("changeFile", "getCurPos=" + curPartIndexDomian.getCurPos() + ",pts2Pos=" + pts2Pos);
			changeState(PLAY_STATE.RECVINGDATAING, layout);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Subtracts the part's start pts, which parseOnlyIndexFile adds back. It then returns the
	 * index_I_pos of the last index entry whose pts is at or below the target. Example: a part
	 * starting at 5,000,000 with totalPTs 8,000,000 gives 3,000,000, and the search then compares
	 * entries against 8,000,000. Returns 0 when the index can't be read.
	 */
	private long pts2Pos(long totalPTs) {
		int curPreSec = 0;
		for (int i = 0; i < curReadDomain.getCurFileIndex(); i++) {
			curPreSec = curPreSec + ((AliveLocationVideoPartDomain) locaVideoDomain.getPartDomains().get(i)).getCutLongtime();
		}

		try {
			long pts = totalPTs - ((AliveLocationVideoPartDomain) locaVideoDomain.getPartDomains().get(curReadDomain.getCurFileIndex())).getStartVideoCuttingFrameIndexDomain().getPts();

			PartIndexDomian curPartIndexDomian = parseOnlyIndexFile(curReadDomain.getVideoPath(), pts, curPreSec);

			return curPartIndexDomian.getCurPos();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 之前各文件的总时长
	 */
	private int getPreTotalSec(int index) {
		// Sums the cut lengths of the parts before index. Example: parts of 10, 20 and 30 s with
		// index 2 give 30.
		int curPreSec = 0;
		for (int i = 0; i < index; i++) {
			curPreSec = curPreSec + ((AliveLocationVideoPartDomain) locaVideoDomain.getPartDomains().get(i)).getCutLongtime();
		}
		return curPreSec;
	}

	/**
	 * Read at thread start to give the decode and render threads audio priority.
	 */
	private boolean mHasAudio = true;

	public boolean ismHasAudio() {
		return mHasAudio;
	}

	public void setmHasAudio(boolean mHasAudio) {
		this.mHasAudio = mHasAudio;
		if (layout.getOnAudioChangeLinstener() != null) {
			layout.getOnAudioChangeLinstener().getCurVedio(mHasAudio);
		}
	}

	@Override
	public void stop(boolean needStopQueue) {

		ELog.i("stopstop", "stop  stoped.get()=" + stoped.get());

		// Only the first call acts. It blocks until the started threads count down; an interrupt
		// abandons the wait and drops the latch.
		if (!stoped.get()) {
			stoped.set(true);

			// STOP is outside every worker loop condition, so each thread leaves its loop and
			// counts down the latch that the await below waits on.
			changeState(PLAY_STATE.STOP, layout);

			if (mSynObj != null) {
				try {
					mSynObj.await();

				} catch (InterruptedException e) {
					e.printStackTrace();
					mSynObj = null;
				}
			}

			mPausing = false;
		}
	}

	@Override
	public void run() {
		// The buffer is set to null at the end of run(), so a later run allocates it again.
		if (mRecvBuf == null) {
			mRecvBuf = new byte[MAX_BUF_SIZE];
		}
		inkover();
		ELog.e(TAG, "inkover");

		while (!stoped.get() && (mState == PLAY_STATE.RECVINGDATA_COMPLETE || mState == PLAY_STATE.RECVINGDATAING || mState == PLAY_STATE.PAUSE)) {
			// Once inkover() returns, the state is held at RECVINGDATA_COMPLETE. The thread then
			// polls every 1 ms until stop() or another state ends the wait.
			if (mState == PLAY_STATE.RECVINGDATAING) changeState(PLAY_STATE.RECVINGDATA_COMPLETE, layout);
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		ELog.i("stopstop", "stop    1   stoped.get()=" + stoped.get());
		try {
			close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (allFrameQueue.getFrameQueueSize() != 0) {
			allFrameQueue.clear();
		}

		ELog.i("stopstop", "stop    2   stoped.get()=" + stoped.get());

		// Cleanup order: the file is closed and the queue cleared before the listener is notified,
		// the state is set to STOP and this thread's latch count is released.
		listener.onClear();
		listener.onRecvStopNotify();
		changeState(PLAY_STATE.STOP, layout);

		ELog.i("stopstop", "stop    3   stoped.get()=" + stoped.get());
		if (mSynObj != null)
			mSynObj.countDown();

		stoped.set(true);
		mRecvBuf = null;
	}

	/**
	 * setAliveLocaParts overwrites this value based on whether edit music exists.
	 */
	private boolean isNeedMix = true;

	public void setNeedMix(boolean json) {
		this.isNeedMix = json;
	}

	/**
	 * Holds at most one pending video frame and one pending audio frame; frameData is the frame
	 * waiting for its play time. Frame times are in microseconds, and framePts holds them divided
	 * by 1000, in milliseconds. The begin values are the clock bases that pace each stream against
	 * elapsed system time.
	 */
	class QueueDecode_alive implements Runnable {
		private float curSec;
		FrameDataLoca frameData = null;
		FrameDataLoca videoFrame = null;
		FrameDataLoca audioFrame = null;
		byte[] mediaData = null;

		byte frametype = 0;
		long framePts = 0;
		int IframeCount = 0;

		long beginSystemTime = 0;
		long beginVideoPts = 0;
		long beginAudioPts = 0;
		long curSystemTime = 0;
		long tmpSystemDur = 0;
		long tmpPtsDur = 0;
		boolean bInit = false;

		/**
		 * PCM samples from one AAC decode. mixOutBuffer receives the mixed result when music is
		 * mixed in.
		 */
		short[] outBuffer = new short[10 * 1024];

		short[] mixOutBuffer = new short[10 * 1024];

		AACDecode aacDecode = new AACDecode();

		@Override
		public void run() {

			// On failure, STOP fails the loop condition right away, so the thread only releases
			// its resources and counts down.
			if (!aacDecode.init(1)) {
				EMessage.obtain(layout.mHandler, 0, "初始化失败");
				changeState(PLAY_STATE.STOP, layout);
			}

			if (mHasAudio) {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
			}

			AudioPlayer audioPlayer = new AudioPlayer(CamProperty.TYPE_PLAY.ALIVELOCAPREVIEW, 1);

			while ((mState == PLAY_STATE.RECVINGDATAING || mState == PLAY_STATE.RECVINGDATA_COMPLETE || mState == PLAY_STATE.PAUSE)) {

				// 当视频暂停时，等10毫秒
				while (mState == PLAY_STATE.PAUSE) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				if (frameData == null) {
					if (videoFrame == null) {
						// When more than one key frame is queued and getFramePTSTime() exceeds
						// 10000000, the clocks are reset and playback jumps to the last key frame.
						// Held audio is dropped and the audio player is flushed.
						if (allFrameQueue.getFRAME_I_NUM() > 1 && allFrameQueue.getFramePTSTime() > 10000000) {
							resetTimeSeek();
							videoFrame = allFrameQueue.skip2LastIFrame();
							audioFrame = null;
							audioPlayer.flush();

						} else {
							videoFrame = allFrameQueue.pollVideoFrame();
						}

					}
					if (audioFrame == null) {
						audioFrame = allFrameQueue.pollAudioFrame();
					}
					// If only one stream has a frame, that frame is chosen. Video is chosen before
					// the video clock starts, and audio before the audio clock starts. After that,
					// the frame further behind its own base goes first, and ties go to audio.
					// Example: audio 400 ms past its base and video 360 ms past its base picks
					// video.
					if (videoFrame == null) {
						frameData = audioFrame;
						audioFrame = null;
					} else if (audioFrame == null) {
						frameData = videoFrame;
						videoFrame = null;
					} else if (beginVideoPts == 0) {
						frameData = videoFrame;
						videoFrame = null;
					} else if (beginAudioPts == 0) {
						frameData = audioFrame;
						audioFrame = null;
					} else if ((audioFrame.getTime() / 1000 - beginAudioPts) > (videoFrame.getTime() / 1000 - beginVideoPts)) {
						frameData = videoFrame;
						videoFrame = null;
					} else {
						frameData = audioFrame;
						audioFrame = null;
					}

					if (frameData == null) {
						// With an empty queue and reading finished, playback stops and the loop
						// ends.
						if (mState == PLAY_STATE.RECVINGDATA_COMPLETE) {
							changeState(PLAY_STATE.STOP, layout);
						}

						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}

					framePts = frameData.getTime() / 1000;

					frametype = frameData.getType();

					mediaData = frameData.getDataBytes();

					/**
					 * 设置进度时间
					 */
					if (updateseekBarLisenter != null && frametype != 8) {
						int curInFile = frameData.getFileIndex();
						int preSec = 0;
						for (int i = 0; i < curInFile; i++) {
							preSec = preSec + ((AliveLocationVideoPartDomain) locaVideoDomain.getPartDomains().get(i)).getCutLongtime();
						}

						curSec = preSec + (framePts - ((AliveLocationVideoPartDomain) locaVideoDomain.getPartDomains().get(curInFile)).getStartVideoCuttingFrameIndexDomain().getPts() / 1000) / 1000.0f;

						updateseekBarLisenter.updateOneSecond(curSec);

						if (updateSeekBarWithFrameInfoListener != null) {
							updateSeekBarWithFrameInfoListener.onUploadFrameInfo(framePts, curInFile);
						}
					}
				} else {
					// The held frame is not due yet, so the thread waits 10 ms and checks it
					// again.
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				// playback clock starts at the first key frame
				if (beginSystemTime == 0) {
					if (frametype != 10) {
						// Frames before the first key frame are discarded.
						frameData = null;
						continue;
					}
					beginSystemTime = System.currentTimeMillis();
				}
				curSystemTime = System.currentTimeMillis();
				tmpSystemDur = curSystemTime - beginSystemTime;
				switch (frametype) {
				// audio frame
				case 8:
					// The audio base is set so that the first audio frame lines up with the time
					// already elapsed on the video clock. Audio that arrives before the video
					// clock starts is dropped.
					if (beginAudioPts == 0) {
						if (bInit) {
							beginAudioPts = framePts - tmpSystemDur;
						} else {
							frameData = null;
							break;
						}
					}
					tmpPtsDur = (framePts - beginAudioPts);
					// A frame that is due is played. A frame more than 1000 ms ahead is played at
					// once and all clocks are reset. Otherwise the frame stays held.
					if (tmpPtsDur <= tmpSystemDur) {
						decodeAudio(audioPlayer);
						frameData = null;
					} else if ((tmpPtsDur - tmpSystemDur) > 1000) {
						decodeAudio(audioPlayer);
						resetTimeSeek();
					}
					break;
				// video frame
				case 9:
					// A plain video frame can start the video clock if no key frame has done so
					// yet.
					if (beginVideoPts == 0) {
						beginVideoPts = framePts;
						beginSystemTime = curSystemTime;
						bInit = true;
						tmpSystemDur = 0;
					}
					tmpPtsDur = (framePts - beginVideoPts);
					if (tmpPtsDur <= tmpSystemDur) {
						decodeVideo();
						frameData = null;
					} else if ((tmpPtsDur - tmpSystemDur) > 1000) {
						decodeVideo();
						resetTimeSeek();
					}
					break;

				// key frame
				case 10:
					// The first key frame is decoded at once without a base. The clock starts at
					// the next video or key frame, when IframeCount is at least 1 or bInit is set.
					if (beginVideoPts == 0) {
						if (bInit) {
							beginVideoPts = framePts;
							beginSystemTime = curSystemTime;
							tmpSystemDur = 0;
						} else if (IframeCount >= 1) {
							beginVideoPts = framePts;
							beginSystemTime = curSystemTime;
							tmpSystemDur = 0;
							bInit = true;
						}
					}
					if (bInit) {
						tmpPtsDur = (framePts - beginVideoPts);
					} else {
						tmpPtsDur = 0;
					}
					// Pts went backwards, for example after a part change. Video is rebased here,
					// and the audio base is cleared so that audio rebases too.
					if (tmpPtsDur < 0) {
						beginVideoPts = framePts;
						beginSystemTime = curSystemTime;
						beginAudioPts = 0;
					}
					if (tmpPtsDur <= tmpSystemDur) {
						decodeVideo();
						frameData = null;
						IframeCount++;
					} else if ((tmpPtsDur - tmpSystemDur) > 1000) {
						beginVideoPts = framePts;
						beginSystemTime = curSystemTime;
						beginAudioPts = 0;
						decodeVideo();
						frameData = null;
						IframeCount++;
					}
					break;
				default:
					frameData = null;
					break;
				}
			}

			aacDecode.release();
			audioPlayer.closeAudioTrack();

			if (mSynObj != null)
				mSynObj.countDown();

		}

		/**
		 * Clears the held frames and every clock base, so timing restarts at the next key frame.
		 * Both the decode loop and locaSeek call it.
		 */
		public void resetTimeSeek() {
			frameData = null;
			videoFrame = null;
			audioFrame = null;
			mediaData = null;
			frametype = 0;
			framePts = 0;
			IframeCount = 0;

			beginSystemTime = 0;
			beginVideoPts = 0;
			beginAudioPts = 0;
			curSystemTime = 0;
			tmpSystemDur = 0;
			tmpPtsDur = 0;
			bInit = false;
		}

		private boolean decodeVideo() {

			// Retries only while RECVINGDATAING or RECVINGDATA_COMPLETE; in any other state a
			// refused frame is dropped after one try.
			while (!listener.onDecodeVideoFrame(mediaData) && (mState == PLAY_STATE.RECVINGDATAING || mState == PLAY_STATE.RECVINGDATA_COMPLETE)) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			return true;
		}

		private boolean decodeAudio(AudioPlayer player) {

			// When audio play is off, the frame is consumed without output.
			if (isAudioPlay == true) {

				int samples = aacDecode.decode(mediaData, 0, mediaData.length, outBuffer);

				if (samples > 0) {
					try {

						if (isNeedMix == true) {
							// 混音后pcm的size
							int mixPcmSize = tools.mixAudio(outBuffer, samples, mixOutBuffer, curSec);

							if (mixPcmSize > 0) {
								player.writeBuf(mixOutBuffer, mixPcmSize);
							} else {
								player.writeBuf(outBuffer, samples);
							}

						} else {
							player.writeBuf(outBuffer, samples);
						}
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				}
			}

			return true;
		}
	}

	private long mLastOutputTime = 0;

	/**
	 * The cache limit is TIME_PAUSE multiplied by 1000 / 40 = 25 frames per second. queueRender
	 * uses this to decide when a pause in buffering has filled enough.
	 */
	private boolean adjustReachMaxFrame() {
		int totalFrames = allFrameQueue.getFrameQueueSize();
		int maxCached = (int) (TIME_PAUSE * (1000.0f / defaultInterval));
		return totalFrames > maxCached;
	}

	/**
	 * While mPausing is set, it waits in 10 ms steps until the queue exceeds the cache limit, then
	 * clears the flag and notifies play. After that, it calls onRenderVideoFrame every 2 ms until
	 * it succeeds, passing false while paused.
	 */
	Runnable queueRender = new Runnable() {

		@Override
		public void run() {
			if (mHasAudio) {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
			}
			while (mState == PLAY_STATE.RECVINGDATAING || mState == PLAY_STATE.PAUSE || mState == PLAY_STATE.RECVINGDATA_COMPLETE) {

				if (mPausing) {
					if (!adjustReachMaxFrame()) {

						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						continue;
					}

					mPausing = false;
					mStateChangeListener.nofityPlay();
				}

				while (listener.onRenderVideoFrame(mState != PLAY_STATE.PAUSE) == false) {

					// Leaves the retry when the state is none of the playing states, so that
					// stop() is not blocked.
					if (!(mState == PLAY_STATE.RECVINGDATAING || mState == PLAY_STATE.PAUSE || mState == PLAY_STATE.RECVINGDATA_COMPLETE)) {
						break;
					}

					try {
						Thread.sleep(2);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}

			if (mSynObj != null) {
				mSynObj.countDown();
			}
		}

	};

	long timeLast = 0;

	float defaultInterval = 1000.0f / DEFAULT_FPS;

	/**
	 * 播放更新进度UpdateSeekBarListener *
	 * 
	 */
	public UpdateSeekBarListener updateseekBarLisenter;

	public void setUpdateSeekBarWithFrameInfoListener(UpdateSeekBarWithFrameInfoListener updateSeekBarWithFrameInfoListener) {
		this.updateSeekBarWithFrameInfoListener = updateSeekBarWithFrameInfoListener;
	}

	public UpdateSeekBarWithFrameInfoListener updateSeekBarWithFrameInfoListener;

	public void inkover() {
		super.inkover(layout);
	}

	private MyRelativeLayout layout;

	/**
	 * 根据当前的时间，获取当前播放的混音
	 * 
	 * @return
	 */
	private MixEditMusicDomain getCurPlayMixMusic(float curSec) {
		// Returns the first music entry whose window contains curSec; the window runs from
		// startSecVideo + startSec for curTotalSec seconds. Example: values 5, 2 and 10 match 7 ≤
		// curSec < 17. Returns null when no entry matches.
		ArrayList<MixEditMusicDomain> editMusicDomains = locaVideoDomain.getEditMusicDomains();
		for (int i = 0; i < editMusicDomains.size(); i++) {
			MixEditMusicDomain musicDomain = editMusicDomains.get(i);
			if ((musicDomain.getStartSecVideo() + musicDomain.getStartSec()) <= curSec && (musicDomain.getStartSec() + musicDomain.getStartSecVideo() + musicDomain.getCurTotalSec()) > curSec) {
				return musicDomain;
			}
		}
		return null;
	}

	private MixMusicDomain getCurPlayLocation(MixEditMusicDomain editMusicDomain, float curSec) {
		ELog.i("getCurPlayLocation", "editMusicDomain.getStartSecVideo=" + editMusicDomain.getStartSecVideo() + ",editMusicDomain.getCurTotalSec=" + editMusicDomain.getCurTotalSec());
		// The offset is tmpSec × 44100 × 2; for example, 3 s gives 264,600. Returns null when
		// curSec is at or before startSecVideo.
		float tmpSec = curSec - editMusicDomain.getStartSecVideo();
		if (tmpSec > 0) {
			return new MixMusicDomain((long) (tmpSec * 44100 * 2), editMusicDomain.getCurMixMusicP(), editMusicDomain.getCurMixVideoP(), editMusicDomain.isFIFO(), editMusicDomain.getCurTotalSec(),
					(long) (editMusicDomain.getCurTotalSec() * 44100 * 2));
		}
		return null;
	}

	public void setUpdateseekBarLisenter(UpdateSeekBarListener updateseekBarLisenter) {
		this.updateseekBarLisenter = updateseekBarLisenter;
	}

	@Override
	public void locaPause() {
		// PAUSE halts reading and holds the decode thread in its 10 ms wait.
		changeState(PLAY_STATE.PAUSE, layout);
	}

	@Override
	public void locaPlay() {
		// Mixing state is reset before resuming.
		tools.resetMix();
		changeState(PLAY_STATE.RECVINGDATAING, layout);
	}

	@Override
	public void locaSeek(int progress) {
		// Mixing, the decode clocks and the queued frames are all reset before the new position is
		// found, so no frame from before the seek gets played. On failure, stop() blocks until the
		// worker threads end.
		tools.resetMix();
		if (queueDecode_alive != null)
			queueDecode_alive.resetTimeSeek();
		allFrameQueue.clear();

		curReadDomain = getSeekPos(progress);

		if (curReadDomain == null) {

			EMessage.obtain(layout.mHandler, 0, "视频文件错误");
			stop(false);
		} else {
			changeFile("locaSeek", curReadDomain, true);
		}

	}

	/**
	 * 根据seek的sec,获取当前文件索引
	 * 
	 * @param sec
	 * @return
	 */
	private CurReadFileDomain getSeekPos(int sec) {
		// The loop picks the part where the running total first passes sec.
		if (startT == 0 && totalTime == 0) {
			return null;
		}
		ArrayList<AliveLocationVideoPartDomain> partDomains = this.locaVideoDomain.getPartDomains();
		int curPreSec = 0;
		int index = 0;
		// Example: parts of 10, 20 and 30 s with sec = 25 give index 1, curPreSec 10 and pts = 15
		// × 1,000,000. If sec reaches the total, the last part is used.
		for (int i = 0; i < partDomains.size(); i++) {
			curPreSec = curPreSec + partDomains.get(i).getCutLongtime();
			if (curPreSec > sec || i == partDomains.size() - 1) {
				curPreSec = curPreSec - partDomains.get(i).getCutLongtime();
				index = i;
				break;
			}
		}

		// Set before parsing because parseOnlyIndexFile reads the part's start pts through
		// curReadDomain's index.
		curReadDomain.setCurFileIndex(index);

		String videoPath = partDomains.get(index).getVideoPath();
		// 首先.确定文件是否存在
		File indexFile = new File(videoPath + SUFFIX_IFINDEX_FILE);
		// Seeking needs the part's .ifidx key-frame index.
		if (!indexFile.exists()) {
			return null;
		}

		ELog.i("curPartIndexDomian", "sec=" + sec + ",curPreSec=" + curPreSec);

		// The offset inside the part, in microseconds.
		long pts = (sec - curPreSec) * 1000L * 1000L;

		try {
			curPartIndexDomian = parseOnlyIndexFile(videoPath, pts, curPreSec);
			ELog.i("curPartIndexDomian", "curPartIndexDomian=" + curPartIndexDomian);
			return new CurReadFileDomain(videoPath, index);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * Scans from the end for the last entry whose pts is at or below the part start pts plus pts.
	 * Returns null when the target comes before every entry. The result starts at that entry's
	 * index_I_pos and pts and keeps the part's end pts.
	 */
	private PartIndexDomian parseOnlyIndexFile(String pathName, long pts, int curPreSec) throws IOException {
		ArrayList<IndexDomain> mIndexDomains = parseIfindex(pathName);

		long totalPTS = ((AliveLocationVideoPartDomain) this.locaVideoDomain.getPartDomains().get(curReadDomain.getCurFileIndex())).getStartVideoCuttingFrameIndexDomain().getPts() + pts;

		for (int i = mIndexDomains.size() - 1; i >= 0; i--) {
			IndexDomain indexDomain = mIndexDomains.get(i);
			long curPTS = indexDomain.getPts();
			if (totalPTS >= curPTS) {
				AliveLocationVideoPartDomain partDomain = (AliveLocationVideoPartDomain) this.locaVideoDomain.getPartDomains().get(curReadDomain.getCurFileIndex());
				return new PartIndexDomian(mIndexDomains, pathName, indexDomain.getIndex_I_pos(), curPreSec, curPTS, partDomain.getEndVideoCuttingFrameIndexDomain().getPts());
			}
		}
		return null;
	}

	/**
	 * 解析.ifidx文件
	 * 
	 * @param pathName
	 * @return
	 * @throws IOException
	 */
	private ArrayList<IndexDomain> parseIfindex(String pathName) throws IOException {

		// Reuses the cached entries when curPartIndexDomian already holds them for the same path
		// or for a null path. Otherwise it reads 20-byte records of pts (8 bytes), index_i_pos (4
		// bytes) and cur_pos (8 bytes); for example, a 60-byte file gives 3 entries. A truncated
		// final record throws EOFException.
		ArrayList<IndexDomain> mIndexDomains = null;
		if (curPartIndexDomian == null || curPartIndexDomian.getIndexDomains() == null || (curPartIndexDomian.getVideoPath() != null && !curPartIndexDomian.getVideoPath().equals(pathName))) {
			mIndexDomains = new ArrayList<IndexDomain>();

			RandomAccessFile readIndexFile = new RandomAccessFile(pathName + SUFFIX_IFINDEX_FILE, "r");
			try {
				long indexFileSize = 0;

				while (readIndexFile.length() > indexFileSize) {
					long pts = readIndexFile.readLong();
					int index_i_pos = readIndexFile.readInt();
					long cur_pos = readIndexFile.readLong();
					indexFileSize = indexFileSize + 8 + 4 + 8;
					mIndexDomains.add(new IndexDomain(index_i_pos, cur_pos, pts));
				}
			} finally {
				readIndexFile.close();
			}
		}
		return mIndexDomains == null ? curPartIndexDomian.getIndexDomains() : mIndexDomains;
	}

}
