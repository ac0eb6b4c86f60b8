/*
 * Plays a live stream pushed in through inserData. Frames of accepted types queue in an
 * AllFrameQueue; a decode thread takes them, paces them against the wall clock and hands video
 * payloads to the listener's onDecodeVideoFrame, while a render thread keeps calling
 * onRenderVideoFrame. run is the lifecycle thread: inkover connects and calls receiveData, which
 * starts both workers when the listener is ready. run then polls until the state leaves
 * RECVINGDATAING and RECVINGDATA_COMPLETE or stoped is set, and finally clears the queue and
 * notifies the listener. Both workers loop on mState, so moving to STOP ends them, and the latch
 * mSynObj lets stop wait for every thread to finish.
 */
package cn.com.zalrifen.vedio;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.vedio.domian.AllFrameQueue;
import cn.com.zalrifen.vedio.domian.FrameData;
import cn.com.zalrifen.vedio.interfaces.OnPlayLocaVideoEnventListener;

import com.common.view.MyRelativeLayout;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

public class H264StreamParser extends StreamParser implements
        OnPlayLocaVideoEnventListener {

    private MyRelativeLayout layout;

    /**
     * Created once in receiveData and counted down by run and by each worker as it exits.
     */
    private CountDownLatch mSynObj;

    private AllFrameQueue allFrameQueue;

    public H264StreamParser(IEliumStreamListener listener, MyRelativeLayout layout) {
        this.layout = layout;
        setListener(listener);
        layout.setOnPlayLocaVideoEnventListener(this);
        changeState(PLAY_STATE.NORMAL, layout);

        // AllFrameQueue gets separate video and audio queues, which the decode thread polls
        // independently.
        allFrameQueue = new AllFrameQueue();
        LinkedBlockingQueue<FrameData> linkedBlockingQueue = new LinkedBlockingQueue<FrameData>();
        LinkedBlockingQueue<FrameData> linkedBlockingQueueA = new LinkedBlockingQueue<FrameData>();
        allFrameQueue.setVideoFrameQueue(linkedBlockingQueue);
        allFrameQueue.setAudioFrameQueue(linkedBlockingQueueA);
    }

    @Override
    public boolean connect() {
        // Fails once stopped, which makes inkover post its failure message and mark the parser
        // stopped.
        if (stoped.get()){
            return false;
        }

        changeState(PLAY_STATE.RECVINGDATAING, layout);
        return true;
    }

    /**
     * 实时视频流数据队列
     */
    public void inserData(FrameData data) {
        // Frames of any other type are dropped without being queued.
        byte dataType = data.getType();
        // H264帧数据
        if (dataType == 8
                || dataType == 10
                || dataType == 9
                || dataType == 11
                || dataType == 12) {
            allFrameQueue.addFrame(data);
        }
    }

    @Override
    public void receiveData() {
        // onReady decides whether the worker threads start; onVideoStart(25) is sent first in
        // either case, even when already stopped.
        boolean status = listener.onReady();
        listener.onVideoStart(25);
        if (stoped.get())
            return;

        // Created only on the first call, so a later receiveData keeps the first count.
        if (mSynObj == null) {
            // Three countdowns are expected when the workers start: from run, the render thread
            // and the decode thread. Otherwise only run counts down. stop waits for all of them.
            mSynObj = new CountDownLatch(status ? 3 : 1);
        }
        // The state must be RECVINGDATAING before the workers start, because both of their loops
        // exit at once in any other state.
        changeState(PLAY_STATE.RECVINGDATAING, layout);
        // 开始解码线程及渲染线程
        if (status) {
            QueueDecode_alive decode_alive=new QueueDecode_alive();
            new Thread(decode_alive).start();
            new Thread(queueRender).start();
        }

    }

    @Override
    public void stop(boolean exit) {
        ELog.i("stopstop", "stop  stoped.get()="+stoped.get());
        if (!stoped.get()) {
            stoped.set(true);
            // STOP must be set before waiting: it is what ends the worker loops, and without it
            // await would not return.
            changeState(PLAY_STATE.STOP, layout);
            if (mSynObj != null) {
                try {
                    // Blocks until run and any started worker threads have finished, so the queue is
                    // cleared only after nothing reads it. If interrupted, the latch is dropped
                    // and clearing goes ahead anyway.
                    mSynObj.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    mSynObj = null;
                }
            }
            mPausing = false;
            allFrameQueue.clear();
        }
    }

    @Override
    public void run() {
        inkover();

        while (!stoped.get()) {
            if (mState == PLAY_STATE.RECVINGDATA_COMPLETE || mState == PLAY_STATE.RECVINGDATAING) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                break;
            }
        }
        ELog.i("stopstop", "stop    1   stoped.get()="+stoped.get());
        close();

        if (allFrameQueue.getFrameQueueSize() != 0) {
            allFrameQueue.clear();
        }
        ELog.i("stopstop", "stop    2   stoped.get()="+stoped.get());
        listener.onClear();
        listener.onRecvStopNotify();
        changeState(PLAY_STATE.STOP, layout);
        ELog.i("stopstop", "stop    3   stoped.get()="+stoped.get());
        if (mSynObj != null)
            mSynObj.countDown();
        // Marks the parser stopped even when the loop ended through a state change, so a later
        // stop call does nothing.
        stoped.set(true);
    }

    private void inkover() {
        super.inkover(layout);
    }

    private void close() {

    }


    @Override
    public boolean sendRequest() {
        return false;
    }

    @Override
    public void startQueue() {

    }

    @Override
    public void locaSeek(int index) {

    }

    @Override
    public void locaPlay() {

    }

    @Override
    public void locaPause() {

    }

    /**
     * Render worker. While a pause request is pending it waits in 10 ms steps until
     * adjustReachMaxFrame reports enough buffered frames, then clears the request and tells
     * mStateChangeListener to play. Otherwise it asks the listener to render, passing false while
     * paused, and retries every 2 ms until a frame is rendered or the state leaves the active set.
     */
    private Runnable queueRender = new Runnable() {

        @Override
        public void run() {

            while (mState == PLAY_STATE.RECVINGDATAING
                    || mState == PLAY_STATE.PAUSE
                    || mState == PLAY_STATE.RECVINGDATA_COMPLETE) {
                if (mPausing) {
                    if (!adjustReachMaxFrame()) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    } else {
                        mPausing = false;
                        mStateChangeListener.nofityPlay();
                    }
                }
                while (!listener.onRenderVideoFrame(mState != PLAY_STATE.PAUSE) // 渲染帧
                        && (mState == PLAY_STATE.RECVINGDATAING
                        || mState == PLAY_STATE.PAUSE || mState == PLAY_STATE.RECVINGDATA_COMPLETE))
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {

                        e.printStackTrace();
                    }
            }

            if (mSynObj != null)
                mSynObj.countDown();

        }
    };

    /**
     * Decode worker state lives in fields so a frame held back by pacing survives loop iterations:
     * frameData is the chosen frame, while videoFrame and audioFrame are fetched frames waiting
     * their turn.
     */
    class QueueDecode_alive implements Runnable {
        FrameData frameData=null;
        FrameData videoFrame = null;
        FrameData audioFrame =null;
        byte[] mediaData=null;
        byte frametype=0;
        long framePts=0l;
        int IframeCount = 0;

        // 每次进入循环后，frameData必须为null，否则就不解码了。
        long beginSystemTime = 0;
        /**
         * Pacing compares framePts - beginVideoPts, with pts divided by 1000, against
         * currentTimeMillis - beginSystemTime; a frame is due when the first does not exceed the
         * second. A zero in either origin means it is not set yet.
         */
        long beginVideoPts = 0;
        long beginAudioPts = 0;
        long curSystemTime = 0;
        long tmpSystemDur = 0;
        long tmpPtsDur = 0;
        boolean bInit = false;

        @Override
        public void run() {
            while (mState == PLAY_STATE.RECVINGDATAING
                    || mState == PLAY_STATE.RECVINGDATA_COMPLETE
                    || mState == PLAY_STATE.PAUSE) {


                // Holds here while paused; afterwards the outer loop rechecks the state before
                // fetching.
                if (mState == PLAY_STATE.PAUSE) {
                    while (mState == PLAY_STATE.PAUSE) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }

                if (frameData == null) {
                    if (videoFrame == null)
                        if( allFrameQueue.getFRAME_I_NUM()>1 && allFrameQueue.getFramePTSTime()>10000000L){
                            resetTimeSeek();
                            videoFrame = allFrameQueue.skip2LastIFrame();
                            audioFrame=null;
                        }else{
                            videoFrame = allFrameQueue.pollVideoFrame();
                        }
                    // When both kinds are available, video goes first until beginVideoPts is set,
                    // then audio until beginAudioPts is set, then whichever has less elapsed pts
                    // since its origin; the other stays cached for the next round. With audio
                    // elapsed 500 and video 480, video is taken.
                    if (audioFrame == null)
                        audioFrame = allFrameQueue.pollAudioFrame();
                    // 数据池全空了
                    if (videoFrame == null) {
                        frameData = audioFrame;
                        audioFrame=null;
                    } else if (audioFrame == null) {
                        frameData = videoFrame;
                        videoFrame=null;
                    } else if (beginVideoPts == 0) {// 先解码视频
                        frameData = videoFrame;
                        videoFrame=null;
                    } else if (beginAudioPts == 0) {
                        frameData = audioFrame;
                        audioFrame=null;
                    } else if ((audioFrame.getTime() / 1000 - beginAudioPts) > (videoFrame
                            .getTime() / 1000 - beginVideoPts)) {
                        frameData = videoFrame;
                        videoFrame=null;
                    } else {
                        frameData = audioFrame;
                        audioFrame=null;
                    }

                    // With nothing queued, a completed source moves to STOP, which ends this loop
                    // and the render loop.
                    if (frameData == null) {
                        //播放完成以后修改状态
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
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // 确定第一帧的时间
                if (beginSystemTime == 0) {
                    // Frames before the first type-10 frame, including those after a reset, are
                    // discarded so timing starts from such a frame.
                    if (frametype != 10) {
                        frameData = null;
                        continue;
                    } else {
                        beginSystemTime = System.currentTimeMillis();
                    }
                }

                curSystemTime = System.currentTimeMillis();
                tmpSystemDur = curSystemTime - beginSystemTime;

                // Only types 9 and 10 are decoded; every other type reaches default and is
                // discarded.
                switch (frametype) {
                    case 9:
                        // A type-9 frame seen before any origin becomes the origin and is due at
                        // once.
                        if (beginVideoPts == 0) {
                            beginVideoPts = framePts;
                            beginSystemTime = curSystemTime;
                            bInit = true;
                            tmpSystemDur = 0;
                        }
                        tmpPtsDur = framePts - beginVideoPts;

                        // Due frames decode and release the hold. A frame more than 1000 ahead of
                        // the clock is decoded anyway and all timing is reset; otherwise frameData
                        // stays held. With tmpPtsDur 1040 and tmpSystemDur 20 the gap is 1020,
                        // which triggers the reset.
                        if (tmpPtsDur <= tmpSystemDur) {
                            // video
                            decodeVideo();
                            frameData = null;
                        } else if( (tmpPtsDur - tmpSystemDur) > 1000 ) {
                            decodeVideo();
                            resetTimeSeek();
                        }
                        break;
                    case 10:

                        // After a reset the first type-10 frame sets no origin, since bInit is
                        // false and IframeCount is 0. Its tmpPtsDur is therefore 0, so it decodes
                        // at once and IframeCount becomes 1, and the next type-9 or type-10 frame
                        // becomes the origin.
                        if (beginVideoPts == 0) {
                            if (bInit) {
                                beginVideoPts = framePts;
                                beginSystemTime = curSystemTime;
                                tmpSystemDur = 0;
                            } else if (IframeCount >= 1) {
                                beginVideoPts = framePts;
                                beginSystemTime = curSystemTime;
                                bInit = true;
                                tmpSystemDur = 0;
                            }
                        }
                        if (bInit) {
                            tmpPtsDur = framePts - beginVideoPts;
                        } else {
                            tmpPtsDur = 0;
                        }

                        // pts回退时重置时间基准
                        if (tmpPtsDur < 0) {
                            // The negative tmpPtsDur is kept, so this frame is still decoded at
                            // once below.
                            beginVideoPts = framePts;
                            beginSystemTime = curSystemTime;
                            beginAudioPts = 0;
                        }

                        if (tmpPtsDur <= tmpSystemDur) {
                            // video
                            decodeVideo();
                            frameData = null;
                            IframeCount++;
                        } else if( (tmpPtsDur-tmpSystemDur) > 1000 ) {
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

            if (mSynObj != null) mSynObj.countDown();
        }

        /**
         * Retries every 10 ms while the listener refuses. Leaving RECVINGDATAING and
         * RECVINGDATA_COMPLETE, including for PAUSE, gives up and the frame is lost.
         */
        private void decodeVideo() {
            while (!listener.onDecodeVideoFrame(mediaData)
                    && (mState == PLAY_STATE.RECVINGDATAING
                    || mState == PLAY_STATE.RECVINGDATA_COMPLETE)) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Drops any held or cached frames along with every timing origin, so decoding waits for
         * the next type-10 frame.
         */
        void resetTimeSeek() {
            frameData = null;
            videoFrame = null;
            audioFrame = null;
            mediaData = null;
            frametype = 0;
            framePts = 0l;
            IframeCount = 0;
            beginSystemTime = 0;
            beginVideoPts = 0;
            beginAudioPts = 0;
            curSystemTime = 0;
            tmpSystemDur = 0;
            tmpPtsDur = 0;
            bInit = false;
        }

    }


    /**
     * With the default TIME_PAUSE of 4 the threshold is 100, so 101 or more queued frames resume
     * playback.
     */
    private boolean adjustReachMaxFrame() {
        // 缓存帧数超过 TIME_PAUSE 秒（按25帧/秒计）时才恢复播放
        int videoFrameMinRender = (int) (TIME_PAUSE * 25.0f);
        if (allFrameQueue.getFrameQueueSize() > videoFrameMinRender)
            return true;
        return false;
    }

}
