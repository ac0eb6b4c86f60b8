/*
 * Receives a framed audio and video stream from a camera over a TCP socket and plays it back paced
 * against the wall clock, optionally writing it to an MP4 file at the same time. The caller runs
 * connect, then initReceiveDataQueue, then receiveData, which parses a 13-byte header and payload
 * per frame and pushes frames into AllFrameQueue. Two pool workers start after the stream header
 * is parsed: queueDecode_alive merges audio and video by timestamp and feeds the AAC decoder, the
 * AudioPlayer and the listener's video decoder, and queueRender drives rendering. Every loop
 * checks the shared mState and the stoped flag. Shutdown is coordinated through mSynObj and
 * getmSynObj, and subclasses supply the header parsing, header length and heartbeat command.
 */
package cn.com.zalrifen.vedio;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsChat;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.vedio.domian.AllFrameQueue;
import cn.com.zalrifen.vedio.domian.CamProperty;
import cn.com.zalrifen.vedio.domian.FrameData;
import cn.com.zalrifen.vedio.interfaces.UpdateSeekBarListener;

import com.common.view.MyRelativeLayout;
import com.example.textjar1.MyApplication;
import com.ffmpeg.AACDecode;
import com.ffmpeg.LSAVCAACMP4Muxer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AliveParser extends StreamParser {
    /**
     * Four-byte marker placed at the front of every heartbeat request built by sendRequest_heart.
     */
    byte[] head_alive_replay = UtilsChat.int2Byte(0x87654321);
    /**
     * Frame rate passed to the MP4 muxer when recording starts; it is not read from the stream.
     */
    final int DEFAULT_FPS = 25;
    private final String TAG = "AliveParser";
    boolean isAudioPlay = true;
    float currentInterval;
    // MP4 录制句柄，为 0 表示未在录制
    protected AtomicLong initialize = new AtomicLong(0);
    protected MyRelativeLayout layout;
    /**
     * Created by initReceiveDataQueue; receiveData adds frames to it and the decode worker polls
     * from it, so it must exist before receiveData runs.
     */
    private AllFrameQueue allFrameQueue;
    protected byte fps;
    /**
     * Size of mRecvBuf in bytes; receiveData(int) reads nothing when asked for more than this.
     */
    final int MAX_BUF_SIZE = 1024000;
    /**
     * Decode worker: takes frames from allFrameQueue, holds each one until its timestamp is due
     * against the wall clock, then decodes it; all of its pacing state lives in the fields below.
     */
    private Runnable queueDecode_alive = new Runnable() {
        // A frame taken from the queue but not yet due; it stays here across loop passes until it
        // is played or dropped, and no new frame is picked while it is set.
        FrameData frameData = null;
        FrameData videoFrame = null;
        FrameData audioFrame = null;
        byte[] mediaData = null;

        byte frametype = 0x00;
        long framePts = 0;
        int IframeCount = 0;


        // Wall-clock and per-stream timestamp bases in milliseconds; 0 means unset, and zeroing
        // them forces a resync on the next type 10 frame.
        long beginSystemTime = 0;
        long beginVideoPts = 0;
        long beginAudioPts = 0;

        long curSystemTime = 0;
        long tmpSystemDur = 0;
        long tmpPtsDur = 0;
        // Set once a video base exists; until then audio frames are dropped because the audio base
        // is derived from the video clock.
        boolean bInit = false;
        // PCM output of the AAC decoder; decodeAudio writes only the sample count the decoder
        // returns.
        short[] outBuffer = new short[10240];
        private AACDecode aacDecode = new AACDecode();
        @Override
        public void run() {

            // The decoder is set up with the same audio type later passed to AudioPlayer, so a
            // subclass overriding getAudioType changes both.
            if (aacDecode.init(getAudioType()) != true) {
                EMessage.obtain(layout.mHandler, 0, "初始化失败");
                changeState(PLAY_STATE.STOP,layout);
            }
            // Raises this worker to audio priority only when the stream carries audio.
            if (mHasAudio) {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
            }
            final AudioPlayer player = new AudioPlayer(mCamProperty.getType(),getAudioType());
            // Runs while frames can still arrive or be drained; RECVINGDATA_COMPLETE keeps playing
            // the queue after the sender finishes.
            while (!stoped.get() && (//
                    mState == PLAY_STATE.RECVINGDATAING

                            || mState == PLAY_STATE.RECVINGDATA_COMPLETE //
                            || mState == PLAY_STATE.PAUSE//
            )) {
                // Spins in 10 ms steps while paused, without touching the held frame or the clock
                // bases.
                while (mState == PLAY_STATE.PAUSE) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Only picks a new frame when nothing is pending; the spare video and audio frames
                // wait in videoFrame and audioFrame for the next pick.
                if (frameData == null) {
                    if (videoFrame == null) {

                        // Catch-up: with more than one type 10 frame queued and a queued span
                        // above 10*1000000 in the queue's time unit, playback jumps ahead, the
                        // held audio is dropped, the player is flushed and all bases are reset.
                        if(allFrameQueue.getFRAME_I_NUM()>1 && allFrameQueue.getFramePTSTime()>10*1000000){
                            videoFrame = allFrameQueue.skip2LastIFrame();
                            audioFrame = null;
                            player.flush();
                            beginVideoPts = beginAudioPts = beginSystemTime = 0;
                        }else{
                            videoFrame = allFrameQueue.pollVideoFrame();
                        }

                    }
                    if (audioFrame == null) {
                        audioFrame = allFrameQueue.pollAudioFrame();
                    }
                    // Picks the next frame. If only one kind is available it wins. Video wins
                    // before a video base exists, audio before an audio base exists. Otherwise the
                    // frame with the smaller offset from its own base goes first, and audio wins
                    // ties. Example: audio 200 ms past its base and video 160 ms past its base
                    // gives video.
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
                    // An empty queue after the sender finished ends playback through STOP;
                    // otherwise the worker waits 10 ms and tries again.
                    if (frameData == null) {
                        if (mState == PLAY_STATE.RECVINGDATA_COMPLETE) {
                            changeState(PLAY_STATE.STOP,layout);
                        }
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    } else {
                        // Frame time divided by 1000 gives milliseconds, the unit of
                        // System.currentTimeMillis used for pacing.
                        framePts = frameData.getTime() / 1000;
                        frametype = frameData.getType();

                        mediaData = frameData.getDataBytes();
                        // The seek bar is updated for every frame type except audio (8).
                        if(frametype!=8) {
                            if (updateSeekBarListener != null) {
                                // Within 500 ms of startT/1000 + totalTime it reports the full
                                // length; otherwise it reports seconds since startT, e.g. startT
                                // 5000000 and framePts 8000 give (8000 - 5000) / 1000 = 3.0.
                                if (startT / 1000 + totalTime - framePts < 500) {
                                    // 接近结尾时直接显示总时长
                                    updateSeekBarListener.updateOneSecond((float) (totalTime / 1000));
                                } else {
                                    updateSeekBarListener.updateOneSecond((float) ((framePts - (startT / 1000)) / 1000f));
                                }
                            }


                        }
                    }
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Until the clock is started, frames other than type 10 are discarded, so playback
                // and every resync after a reset begin on a type 10 frame.
                if (beginSystemTime == 0) {
                    if(frametype != 10){
                        frameData = null;
                        continue;
                    }else{
                        beginSystemTime = System.currentTimeMillis();
                    }

                }

                curSystemTime = System.currentTimeMillis();

                // Milliseconds of wall time since the clock base, compared below with the frame's
                // offset from its stream base.
                tmpSystemDur = curSystemTime - beginSystemTime;

                switch (frametype) {
                    case 8:
                        // The first audio frame after the video base is set takes a base that puts
                        // it exactly at the current wall time, e.g. pts 5000 after 300 ms gives
                        // base 4700 and an offset of 300, so it plays at once.
                        if (beginAudioPts == 0) {
                            if (bInit) {
                                beginAudioPts = framePts - tmpSystemDur;
                            } else {
                                frameData = null;
                                break;
                            }
                        }
                        tmpPtsDur = framePts - beginAudioPts;//本桢时刻与起始时刻差值
                        // A due frame is decoded and released; a frame up to 1000 ms early stays
                        // in frameData and is retried after the 10 ms sleep.
                        if (tmpPtsDur <= tmpSystemDur) {
                            decodeAudio(player);

                            frameData = null;
                        } else if (tmpPtsDur - tmpSystemDur > 1000) {//表示时间跨越
                            beginSystemTime = beginVideoPts = beginAudioPts = 0;

                            decodeAudio(player);

                            frameData = null;
                        }
                        break;
                    case 9:
                    /*
                     * 	变量的初始化,通过mediaType来判断，处理时找第一个视频帧进行起始时标的设置.
					 */
                        if (beginVideoPts == 0) {
                            // A type 9 frame can set the video base and start the clock alone,
                            // which also allows audio to lock on.
                            beginVideoPts = framePts;
                            beginSystemTime = curSystemTime;
                            bInit = true;
                            tmpSystemDur = tmpPtsDur = 0;
                        }
                        tmpPtsDur = framePts - beginVideoPts;//本桢时刻与起始时刻差值
                        // Same due, wait or jump rule as audio, using the video base.
                        if (tmpPtsDur <= tmpSystemDur) {
                            decodeVideo();
                            frameData = null;
                        } else if (tmpPtsDur - tmpSystemDur > 1000) {//表示时间跨越
                            beginSystemTime = beginVideoPts = beginAudioPts = 0;
                            decodeVideo();

                            frameData = null;
                        }
                        break;
                    case 10:

					/*
                     * 	变量的初始化,通过mediaType来判断，处理时找第一个视频帧进行起始时标的设置.
					 * */
                        if (beginVideoPts == 0 ) {
                            // With no video base, a type 10 frame sets one if the clock was
                            // already initialised or one type 10 frame has already been decoded.
                            // The very first type 10 frame sets none and plays at once with offset
                            // 0.
                            if (bInit) {
                                beginVideoPts = framePts;
                                beginSystemTime = curSystemTime;
                                tmpSystemDur = tmpPtsDur = 0;
                            } else if (IframeCount >= 1) {
                                beginVideoPts = framePts;
                                beginSystemTime =curSystemTime;
                                tmpSystemDur = tmpPtsDur = 0;
                                bInit = true;
                            }
                        }
                        // An offset of 0 means this frame is the base, so the wall clock is
                        // restarted with it.
                        if (bInit) {
                            tmpPtsDur = framePts - beginVideoPts;//本桢时刻与起始时刻差值
                            if (tmpPtsDur == 0) {
                                beginSystemTime = curSystemTime;
                                tmpSystemDur = 0;
                            }

                        } else {
                            tmpPtsDur = 0;
                        }
                        // A timestamp earlier than the base rebases video on this frame and clears
                        // the audio base; the negative offset then makes the frame due at once.
                        if (tmpPtsDur < 0) {
                            beginVideoPts = framePts;
                            beginSystemTime = curSystemTime;
                            beginAudioPts = 0;
                        }
                        // Every decoded type 10 frame is counted, which lets the second one set
                        // the video base.
                        if (tmpPtsDur <= tmpSystemDur) {
                            decodeVideo();
                            frameData = null;
                            IframeCount++;
                        } else if (tmpPtsDur - tmpSystemDur > 1000) {//表示时间跨越
                            beginVideoPts = framePts;
                            beginSystemTime = curSystemTime;
                            beginAudioPts = 0;
                            decodeVideo();
                            frameData = null;
                            IframeCount++;
                        }
                        break;
                    // Any other frame type is dropped without decoding.
                    default:
                        frameData = null;
                        break;
                }
            }
            // Releases the decoder and audio track, then counts down both latches that stop and
            // run wait on.
            aacDecode.release();
            player.closeAudioTrack();
            if (mSynObj != null) mSynObj.countDown();
            if (getmSynObj != null) getmSynObj.countDown();
        }

        // Retries every 10 ms while the listener refuses the frame, giving up as soon as the state
        // leaves RECVINGDATAING and RECVINGDATA_COMPLETE.
        private void decodeVideo() {
            boolean onDecodeVideoFrame = listener.onDecodeVideoFrame(mediaData);
            while (!onDecodeVideoFrame && (mState == PLAY_STATE.RECVINGDATAING || mState == PLAY_STATE.RECVINGDATA_COMPLETE)) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                onDecodeVideoFrame = listener.onDecodeVideoFrame(mediaData);
            }
        }

        // With audio muted the frame is consumed without output, so the audio clock still
        // advances.
        private void decodeAudio(AudioPlayer player) {
            if (isAudioPlay) {
                // A result of 0 or less writes nothing to the player.
                int decode = aacDecode.decode(mediaData, 0, mediaData.length, outBuffer);
                if (decode > 0) {
                    try {
                        player.writeBuf(outBuffer, decode);// outBuffer 中为解码后的 PCM 数据
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    };
    /**
     * Render worker: drives listener.onRenderVideoFrame and handles the refill after a pause.
     */
    Runnable queueRender = new Runnable() {
        @Override
        public void run() {

            if (mHasAudio) {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
            }
            while (mState == PLAY_STATE.RECVINGDATAING || mState == PLAY_STATE.PAUSE || mState == PLAY_STATE.RECVINGDATA_COMPLETE) {
                // While mPausing is set, it waits in 10 ms steps until the buffer holds more
                // frames than adjustReachMaxFrame allows, then clears the flag and notifies play.
                if (mPausing) {
                    if (adjustReachMaxFrame()) {
                        mPausing = false;
                        mStateChangeListener.nofityPlay();
                    } else {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                }
                while (!listener.onRenderVideoFrame(true) && mState == PLAY_STATE.RECVINGDATAING || mState == PLAY_STATE.PAUSE || mState == PLAY_STATE.RECVINGDATA_COMPLETE) {
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
            if (mSynObj != null) mSynObj.countDown();
            if (getmSynObj != null) getmSynObj.countDown();
        }
    };

    /**
     * Starts in NORMAL; connect moves to RECVINGDATAING, which receiveData requires.
     */
    AliveParser(CamProperty prop, IEliumStreamListener listener, MyRelativeLayout layout) {
        this.layout = layout;
        mCamProperty = prop;
        setListener(listener);
        changeState(PLAY_STATE.NORMAL, layout);
    }

    /**
     * Both queues are unbounded; receiveData limits the total by calling give_upFrame above 1000
     * frames.
     */
    void initReceiveDataQueue() {
        allFrameQueue = new AllFrameQueue();
        LinkedBlockingQueue<FrameData> vQ = new LinkedBlockingQueue<>();
        LinkedBlockingQueue<FrameData> aQ = new LinkedBlockingQueue<>();
        allFrameQueue.setVideoFrameQueue(vQ);
        allFrameQueue.setAudioFrameQueue(aQ);
    }

    public boolean isAudioPlay() {
        return isAudioPlay;
    }

    public void setAudioPlay(boolean audioPlay) {
        isAudioPlay = audioPlay;
    }

    public void setVideoWH(int videoWitdh, int videoHeight) {
        this.mVideoHeight = videoHeight;
        this.mVideoWitdh = videoWitdh;
    }

    private int mVideoWitdh, mVideoHeight;


    @Override
    public void startQueue() {

    }

    /**
     * Receive loop: read the stream header, start the workers, then read header-plus-payload
     * frames until an error, a stop or a state change.
     */
    @Override
    public void receiveData() {
        int lenData = 0;
        FrameData frame;
        boolean bIframing = true;
        byte frametype;
        try {
            if (null != mCamSock) {
                mCamInput = mCamSock.getInputStream();
            }
            // The subclass gives the header length and parses what receiveData(hlen) left at the
            // start of mRecvBuf.
            int hlen = getReceiveHeadLenght();
            if (receiveData(hlen) == -1) {
                changeState(PLAY_STATE.ERROR, layout);
                return;
            }

            if (!parserStreamConfigure()) {//解析头部的信息
                ELog.e(TAG, "recv head failed");
                changeState(PLAY_STATE.ERROR, layout);
                return;
            }
            // mSynObj expects three countdowns (decode worker, render worker and run) and
            // getmSynObj two (the workers); existing latches are kept.
            if (mSynObj == null) mSynObj = new CountDownLatch(3);
            if (getmSynObj == null) getmSynObj = new CountDownLatch(2);
            UtilsTheadPool.runThead(queueDecode_alive);
            UtilsTheadPool.runThead(queueRender);

            // The heartbeat thread runs only for subclasses that enable isNeedHeart, and close
            // stops it.
            if(isNeedHeart()){
                isSendHeart.set(true);
                UtilsTheadPool.runThead(new heart_thread());
            }
            ELog.e(TAG, "recv head success");
            ByteBuffer bb;
            // Views the first 13 bytes of mRecvBuf, where every frame header lands because
            // receiveData(int) always fills the buffer from index 0.
            bb = ByteBuffer.wrap(mRecvBuf, 0, readDateByCloud);
            while (true) {
                ELog.i("ByteBuffer", "....ByteBuffer");
                // The layout can forbid playback; the check runs before each frame read.
                if (layout.isForbidStart()) {
                    changeState(PLAY_STATE.FORBID,layout);
                    break;
                }


                // A return of 0 is a socket timeout, so the loop simply reads again.
                lenData = receiveData(readDateByCloud);
                if (lenData == -1) {
                    changeState(PLAY_STATE.ERROR, layout);
                    break;
                } else if (lenData == 0) {
                    //time out
                } else {
                    // Header layout in native byte order: 1 type byte, 4-byte payload length and
                    // 8-byte timestamp, 1 + 4 + 8 = 13 bytes.
                    bb.position(0);
                    bb.order(ByteOrder.nativeOrder());
                    frametype = bb.get();
                    lenData = bb.getInt();
                    long ts = bb.getLong();

                    // The last header seen is published globally before its payload is read;
                    // clearLastFrameInfo resets it.
                    MyApplication.lastFramType = frametype;
                    MyApplication.lastFramPTS = ts;
                    bb.clear();

                    // The payload overwrites the header in mRecvBuf, so it is copied into its own
                    // array before the next read; a negative or short length is an error.
                    if (lenData >= 0 && receiveData(lenData) == lenData) {
                        ELog.i("sssssssssssssss","type="+frametype);
                        byte[] datas = new byte[lenData];
                        System.arraycopy(mRecvBuf, 0, datas, 0, lenData);
                        frame = new FrameData(datas, frametype, ts);
                        // The first complete frame ends the connecting phase that connect began.
                        if (bIframing) {
                            isConnecting = false;
                            bIframing = false;
                        }

                        // 录制视频
                       if (layout.isStore()) {

                           // Recording needs a path and a non-zero size from setVideoWH. The frame
                           // that opens the muxer is not written; writing starts with the next
                           // frame.
                           if (layout.getPath_MP4() != null && mVideoWitdh != 0 && mVideoHeight != 0) {

                               // A handle of 0 after Initialize means the file could not be
                               // opened, reported to the layout as message 8.
                               if (initialize.get() == 0) {
                                   initialize.set(LSAVCAACMP4Muxer.Initialize(layout.getPath_MP4(), mVideoWitdh, mVideoHeight, DEFAULT_FPS, 1, 16, 44100));
                                   if (initialize.get() == 0) {
                                       EMessage.obtain(layout.mHandler, 8);
                                   }
                               } else if (initialize.get() != 0) {
                                   // Both video types go to the muxer, type 10 with flag 1 and
                                   // type 9 with flag 0; audio (8) goes to the audio track, and
                                   // other types are not recorded.
                                   if (frametype == 10) {//数据类型为视频帧
                                       LSAVCAACMP4Muxer.PackageOneVideoFrame(initialize.get(), datas, 0, datas.length, 1, ts);
                                   } else if (frametype == 9) {//数据类型为视频帧
                                       LSAVCAACMP4Muxer.PackageOneVideoFrame(initialize.get(), datas, 0, datas.length, 0, ts);
                                   } else if (frametype == 8) {//数据类型为音频帧
                                       LSAVCAACMP4Muxer.PackageOneAudioFrame(initialize.get(), datas, 0, datas.length, ts);
                                   }
                               }

                           }
                       } else if (initialize.get() != 0) {
                           // Turning recording off closes the file and clears the handle so the
                           // next recording opens a new one.
                           LSAVCAACMP4Muxer.Destory(initialize.get());
                           initialize.set(0);
                           EMessage.obtain(layout.mHandler, 7, -2, 1);
                       }

                        switch (frametype) {
                            case 8:

                            case 9:

                            case 10:

                            case 11:

                            // Media types 8 to 12 are queued; above 1000 queued frames
                            // give_upFrame trims the queue.
                            case 12:
                                allFrameQueue.addFrame(frame);
                                if (allFrameQueue.getFrameQueueSize() > 1000) {
                                    allFrameQueue.give_upFrame();
                                }

                                break;
                            // Type 0 marks the end of the stream; the state change then ends this
                            // loop.
                            case 0:
                                //收到完成命令
                                changeState(PLAY_STATE.RECVINGDATA_COMPLETE, layout);
                                break;
                            // Type 13 empties the queue without changing state.
                            case 13:
                                // 清空帧队列
                                allFrameQueue.clear();
                                break;
                            // Any unlisted type is passed to the listener and stops reception with
                            // ERROR.
                            default:
                                //收到未知的帧类型
                                listener.onGetUnknowData(frametype);
                                changeState(PLAY_STATE.ERROR, layout);
                                break;
                        }

                    } else {
                        changeState(PLAY_STATE.ERROR, layout);
                        break;
                    }
                }
                // Ends reception unless the state is PAUSE or RECVINGDATAING and not stopped;
                // FORBID ends it at the top of the loop.
                if (mState != PLAY_STATE.PAUSE && mState != PLAY_STATE.RECVINGDATAING || stoped.get()) {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
           // Closes an open recording on every exit path, including an IOException.
           if(initialize.get()!=0){
               LSAVCAACMP4Muxer.Destory(initialize.get());
               initialize.set(0);
               EMessage.obtain(layout.mHandler, 7, -2, 1);
           }

        }
        // After a completed stream nothing is reported. An exit while not stopped and not in STOP
        // posts message 1010; a stopped parser switches to CONNECTING_FAIL.
        if (mState != PLAY_STATE.RECVINGDATA_COMPLETE) {
            if (!stoped.get() && mState != PLAY_STATE.STOP) {
                EMessage.obtain(layout.mHandler, 0, 1010);
            } else {
                changeState(PLAY_STATE.CONNECTING_FAIL,layout);
            }
        }
    }

    /**
     * Reads exactly len bytes into mRecvBuf from index 0 and returns len; returns 0 on a read
     * timeout and -1 on end of stream, a read error or an exception.
     */
    int receiveData(int len) {
        int rn = 0;
        try {
            int tmplenrecv;
            // A len larger than the buffer skips reading, and the loop also ends once the state
            // leaves RECVINGDATAING and PAUSE or the parser is stopped.
            while (len <= mRecvBuf.length
                    && rn < len
                    && (mState == PLAY_STATE.RECVINGDATAING || mState == PLAY_STATE.PAUSE)
                    && !stoped.get()) {
                try {
                    tmplenrecv = mCamInput.read(mRecvBuf, rn, len - rn);
                } catch (SocketTimeoutException e2) {
                    return 0;
                } catch (IOException e) {

                    e.printStackTrace();
                    changeState(PLAY_STATE.ERROR, layout);
                    return -1;
                }
                if (tmplenrecv < 0) {

                    return -1;
                }
                rn += tmplenrecv;
            }
            // Reports -1 whenever the state no longer allows receiving, even if all bytes arrived,
            // so callers end their loops.
            if (mState != PLAY_STATE.PAUSE && mState != PLAY_STATE.RECVINGDATAING || stoped.get()) {
                return -1;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return -1;
        }
        return rn;
    }


    public void clearLastFrameInfo() {
        MyApplication.lastFramPTS = 0;
        MyApplication.lastFramType = 0;
    }

    /**
     * Stops the heartbeat and waits for it before any stream is closed, since that thread writes
     * to mCamOutput.
     */
    protected void close() throws IOException {
        isSendHeart.set(false);
        if(heart_Latch!=null){
            try {
                heart_Latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }finally {
                heart_Latch = null;
            }
        }
        // The socket and its streams are closed only when the last stop call asked for it.
        if (!isCloseSockt) return;

        if (mCamInput != null) {
            mCamInput.close();
            mCamInput = null;
        }

        if (mCamOutput != null) {
            mCamOutput.close();
            mCamOutput = null;
        }

        if (mCamSock != null) {
            mCamSock.close();
            mCamSock = null;
        }
    }

    /**
     * Returns false without connecting once stopped; on success the output stream is ready for
     * heartbeats and the state is RECVINGDATAING.
     */
    @Override
    public boolean connect() {
        if (stoped.get()) return false;
        isConnecting = true;
        mCamSock = new Socket();

        try {
            mCamSock.setKeepAlive(true);
            mCamSock.setReceiveBufferSize(51200);
            mCamSock.setSendBufferSize(51200);
            // The read timeout makes blocked reads end with SocketTimeoutException, which
            // receiveData(int) turns into 0.
            mCamSock.setSoTimeout(TIME_OUT);
            ELog.e(TAG, "str:" + mCamProperty.getCamIp() + "-port:" + mCamProperty.getCamPort());
            // The connection attempt itself is limited to 10 seconds.
            mCamSock.connect(new InetSocketAddress(mCamProperty.getCamIp(), mCamProperty.getCamPort()), 10 * 1000);
            mCamOutput = mCamSock.getOutputStream();
            changeState(PLAY_STATE.RECVINGDATAING, layout);
            return true;
        } catch (SocketException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only the first call has an effect. Setting stoped and STOP first lets every loop exit, then
     * it blocks on mSynObj until the workers and run have counted down.
     */
    @Override
    public void stop(boolean isCloseSockt) {
        this.isCloseSockt = isCloseSockt;
        if (!stoped.get()) {
            stoped.set(true);
            changeState(PLAY_STATE.STOP,layout);
            if(onStopVideoCompleteListener!=null)onStopVideoCompleteListener.onStopStart();
            if (mSynObj != null) {
                try {
                    mSynObj.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    mSynObj = null;
                }
            }
            mPausing = false;
            listener.onRecvStopNotify();
            if(onStopVideoCompleteListener!=null)onStopVideoCompleteListener.onStopComplete();
        }
    }

    /**
     * Drain thread: allocates the buffer if needed, then waits until playback leaves the active
     * states and tears down.
     */
    @Override
    public void run() {
        if(mRecvBuf==null)mRecvBuf = new byte[MAX_BUF_SIZE];
        inkover();
        while (!stoped.get() && (mState == PLAY_STATE.RECVINGDATA_COMPLETE || mState == PLAY_STATE.RECVINGDATAING || mState == PLAY_STATE.PAUSE)) {
            // Receiving is over, so a continue after a pause resumes the play-out, not reception.
            if (mState == PLAY_STATE.RECVINGDATAING) changeState(PLAY_STATE.RECVINGDATA_COMPLETE, layout);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        changeState(PLAY_STATE.STOP,layout);
        try {
            close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Clears allFrameQueue when it exists, otherwise mFrameQueue.
        if (getVideoFrameDataSize() != 0) {
            if(allFrameQueue!=null)allFrameQueue.clear();
            else mFrameQueue.clear();
        }

        isConnecting = false;
        if (getmSynObj != null) {
            try {
                // Queues are cleared and the socket is closed before waiting for the workers to
                // exit; onClear runs only after both have stopped, and only for a parser that
                // started them: one stopped before its stream header never took the view's
                // decoder, which the parser that replaced it may already be using.
                getmSynObj.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                getmSynObj = null;
            }
            listener.onClear();
        }
        // The third countdown that stop waits for, after teardown is done.
        if (mSynObj != null) mSynObj.countDown();
        mRecvBuf = null;
        stoped.set(true);
    }

    public boolean ismHasAudio() {
        return mHasAudio;
    }

    public void setmHasAudio(boolean mHasAudio) {
        this.mHasAudio = mHasAudio;
        if (layout.getOnAudioChangeLinstener() != null) {
            layout.getOnAudioChangeLinstener().getCurVedio(mHasAudio);
        }


    }

    boolean mHasAudio = true;

    /**
     * Buffer limit after a pause: TIME_PAUSE seconds of frames at defaultInterval ms each; with
     * the default 40 ms that is 25 frames per second, so a TIME_PAUSE of 2 gives 50.
     */
    protected boolean adjustReachMaxFrame() {

        int max = (int) (TIME_PAUSE * (1000f / defaultInterval));// TIME_PAUSE时间会最大存放于缓冲区中的桢数
        return getVideoFrameDataSize() > max;
    }

    /**
     * EliuStreamParser counts mFrameQueue; every other subclass counts allFrameQueue.
     */
    private int getVideoFrameDataSize() {
        if (this instanceof EliuStreamParser) return mFrameQueue.size();
        else return allFrameQueue.getFrameQueueSize();
    }

    /**
     * Converts totalTime from milliseconds to whole seconds.
     */
    public int getTotalVideoTime() {
        return totalTime / 1000;
    }

    private long mLastOutputTime = 0;
    int totalTime = 0;
    /**
     * Milliseconds per frame, used by adjustReachMaxFrame.
     */
    float defaultInterval = 40f;

    void inkover() {
        super.inkover(layout);
    }

    private UpdateSeekBarListener updateSeekBarListener;

    public void setUpdateSeekBarListener(UpdateSeekBarListener updateSeekBarListener) {
        this.updateSeekBarListener = updateSeekBarListener;
    }


    private AtomicBoolean isSendHeart = new AtomicBoolean(false);

    /**
     * Heartbeat period is HEART_TIME_NUM sleeps of HEART_TIME ms, 20 × 500 = 10 s, checking the
     * flag every 500 ms so a stop is seen quickly.
     */
    private static final int HEART_TIME = 500;
    private static final int HEART_TIME_NUM = 20;
    private int TIME_OUT = 60 * 1000;
    private CountDownLatch heart_Latch;

    private class heart_thread implements Runnable {

        @Override
        public void run() {
            // The latch is created by the thread itself; close waits on it only if it already
            // exists.
            heart_Latch = new CountDownLatch(1);
            while (isSendHeart.get()) {
                sendRequest_heart(0);
                int num = 0;
                while (isSendHeart.get() && HEART_TIME_NUM>num) {
                    num++;
                    try {
                        Thread.sleep(HEART_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            ELog.i("mSynObj","heart_Latch countdown");
            heart_Latch.countDown();
        }
    }

    /**
     * Builds one request from the marker, the length value 16, the subclass's heartbeat command
     * and the parameter, in that order; a write failure is printed and ignored.
     */
    private void sendRequest_heart(int time) {
        byte[] head_cmd = UtilsChat.int2Byte(getHeartCmd());
        byte[] head_L = UtilsChat.int2Byte(16);
        byte[] head_para = UtilsChat.int2Byte(time);
        byte[] holeBuf = UtilsChat.completeAllbyte(head_alive_replay, head_L, head_cmd, head_para);
        try {
            mCamOutput.write(holeBuf);
            mCamOutput.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected int getAudioType() {
        return 1;
    }

    /**
     * Subclass hook: parses the stream header in mRecvBuf and returns false to abort with ERROR.
     */
    abstract protected boolean parserStreamConfigure();

    abstract protected int getReceiveHeadLenght();

    abstract protected int getHeartCmd();

    /**
     * Subclasses return true to start the heartbeat thread after the header is parsed.
     */
    protected boolean isNeedHeart(){
        return false;
    }

    OutputStream mCamOutput;
    InputStream mCamInput;

    CountDownLatch mSynObj;
    CountDownLatch getmSynObj;

    CamProperty mCamProperty;
    LinkedBlockingQueue<byte[]> mFrameQueue;
    LinkedBlockingQueue<byte[]> mAudioQueue;

    byte[] mRecvBuf;
    private boolean isCloseSockt;
    Socket mCamSock;
    /**
     * Length of each frame header: 1 type byte, a 4-byte length and an 8-byte timestamp.
     */
    int readDateByCloud = 13;

    /**
     * Stream start time in frame time units; divided by 1000 it is compared with millisecond frame
     * times for the seek bar.
     */
    long startT = 0;
}
