/*
 * Receives a framed audio/video stream from a camera socket, queues its frames and paces their
 * decoding. sendRequest writes one of several request formats chosen by the play type. receiveData
 * then reads a 25-byte stream configuration checked by parserStreamConfigure, which sets the frame
 * rate and starts the decode and render threads. After that it loops, reading a frame header (type
 * byte and int length) and its payload. Video frames go to mFrameQueue and audio frames to
 * mAudioQueue. When the queue grows too large, the receiver drops frames until it shrinks and a
 * type-10 frame arrives. queueDecode polls the queues at a rate set by adjustThreshold, and run
 * tears everything down, coordinating the threads' exit through the two CountDownLatch fields.
 */
package cn.com.zalrifen.vedio;

import android.annotation.SuppressLint;
import android.os.Process;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsChat;
import cn.com.zalrifen.vedio.domian.CamProperty;
import cn.com.zalrifen.vedio.interfaces.UpdateSeekBarListener;

import com.common.view.MyRelativeLayout;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

public class EliuStreamParser extends AliveParser
{

    /**
     * 缓冲帧数超过此值时开始跳帧
     */
    private final static int MAX_BUFFERED_FRAMECNT = 500;

    /**
     * Lower bound of the frame-drop hysteresis. Once dropping starts above MAX_BUFFERED_FRAMECNT,
     * it continues until the queue falls below this count.
     */
    private final static int MIN_BUFFERED_FRAMECNT = 125;
    /**
     * 跳帧状态,当前不跳帧
     */
    private static final int SKIPSTEP_NONE = 0;
    /**
     * 跳帧状态最小跳到I帧
     */
    private static final int SKIPSTEP_SEEKI = 1;
    /**
     * 跳帧状态全部抛弃
     */
    private static final int SKIPSTEP_MISSALL = 2;
    /**
     * 进度条更新用的帧计数
     */
    private int zheng = 0;
    /**
     * Carries the difference between the target interval and the last measured delay into the next
     * adjustThreshold check, so timing errors do not accumulate.
     */
    private long mLastOutputTimeFix = 0;
    /**
     * 传名回放的拼接字符串
     */
    private String mReplayString = null;
    private UpdateSeekBarListener updateSeekBarListener;
    private long timeLast = 0;
    /**
     * Makes the first adjustThreshold call only prime the clock and let a frame through at once.
     */
    private boolean mFirstFrame = true;
	/*
     * 把缓冲区视频帧数控制在[MIN_QUEUE_SIZE,MAX_QUEUE_SIZE]区间内,是播放正常
	 */
    private final double MAX_QUEUE_SIZE = 4;

    /**
     * Both queue bounds are in seconds of video: adjustThreshold multiplies them by the frame rate
     * to get a frame count.
     */
    private final double MIN_QUEUE_SIZE = 0.5;

    /**
     * 构造方法
     *
     * @param property
     * @param videoPlRenderListener
     * @param layout
     */
    public EliuStreamParser(CamProperty property, IEliumStreamListener videoPlRenderListener,
                            MyRelativeLayout layout)
    {
        super(property, videoPlRenderListener, layout);
        // A LinkedBlockingQueue lets this receiving thread add frames while the decode thread
        // polls them without extra locking.
        mFrameQueue = new LinkedBlockingQueue<>();

    }

    @Override
    protected int getHeartCmd() {
        // Returns 0 as the heartbeat command for this stream type.
        return 0;
    }

    /**
     * 接收数据
     */
    @Override
    public void receiveData()
    {

        // The per-frame header is 23 bytes for private-cloud replay and 5 bytes otherwise. Only
        // the first 5 bytes (type byte plus int length) are parsed in both cases.
        if (null != mCamProperty)
        {
            if (mCamProperty.getType() == CamProperty.TYPE_PLAY.REPLAY_COLUD)
            {
                readDateByCloud = 23;
            } else
            {
                readDateByCloud = 5;
            }
        }

        ByteBuffer headLenBuff;
        byte headIID;
        // 数据长度
        int dataLen = 0;
        /**
         * 是否跳帧
         */
        int frameSkipStep = SKIPSTEP_NONE;
        // 是否是第一帧数据
        boolean isFirst = true;
        // 计数器
        int buffcount = 0;

        try
        {
            if (null != mCamSock)
            {
                mCamInput = mCamSock.getInputStream();
            }

            // 读取流配置头
            int count = receiveData(25);


            // 读取失败
            if (count == -1)
            {
                changeState(PLAY_STATE.ERROR, layout);
                EMessage.obtain(layout.mHandler, 0, 1010);
                return;
            }
            if (!parserStreamConfigure())
            {
                changeState(PLAY_STATE.ERROR, layout);
                EMessage.obtain(layout.mHandler, 0, 1010);
                return;
            }
            //开始进行数据接收
            headLenBuff = ByteBuffer.wrap(mRecvBuf, 0, readDateByCloud);

            do
            {
                if (receiveData(readDateByCloud) == -1)
                {
                    changeState(PLAY_STATE.ERROR, layout);
                    break;
                }

                headLenBuff.position(0);
                // The header is decoded in the device's native byte order, matching
                // parserStreamConfigure.
                headLenBuff.order(ByteOrder.nativeOrder());
                headIID = headLenBuff.get();// 帧类型
                dataLen = headLenBuff.getInt();// 帧数据长度
                headLenBuff.clear();

                // A length that is negative or larger than mRecvBuf (1024000 bytes as allocated in
                // run) could not be read into it, so the stream is treated as broken.
                if (dataLen < 0 || dataLen > mRecvBuf.length)
                {
                    changeState(PLAY_STATE.ERROR, layout);
                    break;
                }

                int dataLenght = receiveData(dataLen);

                if (dataLenght != dataLen)
                {
                    changeState(PLAY_STATE.ERROR, layout);
                    break;
                }

                // Drop logic. Above 500 queued frames the state becomes SKIPSTEP_MISSALL and every
                // frame is discarded; the frame that triggers the switch is discarded as well.
                // Once the queue falls below 125, the state moves to SKIPSTEP_SEEKI, which
                // discards frames until a type-10 frame arrives. That frame is queued and normal
                // queuing resumes. Example: at 501 queued frames, dropping starts; at 124 a type-9
                // frame is still dropped, and the next type-10 frame is kept.
                if (mFrameQueue.size() > MAX_BUFFERED_FRAMECNT)
                {

                    if (frameSkipStep == SKIPSTEP_MISSALL)
                    {
                        // In a do-while, continue jumps to the loop condition, so a dropped frame
                        // still lets the loop stop on state change or stop.
                        continue;
                    }
                    frameSkipStep = SKIPSTEP_MISSALL;
                } else
                {
                    if (frameSkipStep == SKIPSTEP_MISSALL)
                    {
                        if (mFrameQueue.size() < MIN_BUFFERED_FRAMECNT)
                        {
                            frameSkipStep = SKIPSTEP_SEEKI;
                        } else
                        {
                            continue;
                        }
                    }
                    if (frameSkipStep == SKIPSTEP_SEEKI)
                    {
                        // 10 为关键帧
                        if (headIID == 10)
                        {
                            frameSkipStep = SKIPSTEP_NONE;
                        } else
                        {
                            continue;
                        }
                    }
                    // The payload is copied out because mRecvBuf is reused for the next header.
                    byte[] enData = new byte[dataLen];
                    System.arraycopy(mRecvBuf, 0, enData, 0, dataLen);

                    if (isFirst)
                    {
                        // The first accepted frame ends the connecting phase. Dropped frames do
                        // not count.
                        isConnecting = false;
                        isFirst = false;
                    }

                    switch (headIID)
                    {
                        // 视频帧
                        case 10:
                        case 9:
                        {
                            mFrameQueue.add(enData);
                            // Logs the queue size on the 1st, 101st, 201st frame and so on.
                            if (buffcount++ % 100 == 0)
                            {
                                ELog.i("sizeCount", mFrameQueue.size() + "");
                            }
                            if (updateSeekBarListener != null)
                            {
                                zheng++;
                                // Reports one second per fps video frames, using the fps from the
                                // stream header.
                                if (zheng % fps == 0)
                                {
                                    updateSeekBarListener.updateOneSecond(0);
                                    zheng = 0;
                                }
                            }
                        }
                        break;
                        // 音频帧
                        case 8:
                        {
                            if (mHasAudio)
                            {
                                mAudioQueue.add(enData);
                            }
                        }
                        break;
                        default:
                        {
                            // Any type other than 8, 9 or 10 is reported to the listener. The
                            // error state then ends the loop at its condition check.
                            listener.onGetUnknowData(headIID);
                            changeState(PLAY_STATE.ERROR, layout);
                        }
                    }
                }


            } while (mState == PLAY_STATE.RECVINGDATAING && !stoped.get());
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Reached after an error, a stop or a caught IOException. The failure message is posted
        // only when the end was not caused by stoped being set.
        changeState(PLAY_STATE.CONNECTING_FAIL, layout);
        if (!stoped.get())
        {
            EMessage.obtain(layout.mHandler, 0, 1010);
        }
    }

    /**
     * Reads the 25-byte configuration: a fixed marker int, device and channel ints, a status code
     * that must be 200, two shorts, a flag byte and a gate code used as the frame rate. If the
     * status code is not 200, that code is posted to layout.mHandler.
     */
    @Override
    protected boolean parserStreamConfigure()
    {
        ByteBuffer buf = ByteBuffer.wrap(mRecvBuf, 0, 25);
        buf.position(0);
        buf.order(ByteOrder.nativeOrder());

        int info = buf.getInt();

        if (info != -2023406815)
        {
            return false;
        } else
        {

            //dvr_devid
            buf.getInt();
            //dvr_ch_netno
            buf.getInt();

            int code = buf.getInt();

            if (200 != code)
            {
                EMessage.obtain(layout.mHandler, 0, code);
                return false;
            }

            //ch_col
            buf.getShort();
            //ch_row
            buf.getShort();

            //is_only_i
            buf.get();

            //gates_code
            byte gateCode = buf.get();
            byte fps = 25;

            // A gate code of 0 keeps 25 fps. Codes 1 to 9 are only logged through a stack trace,
            // and 25 fps is kept. Any other nonzero code becomes the fps.
            if (gateCode != 0)
            {
                if (gateCode > 0 && gateCode < 10)
                {
                    try
                    {
                        throw new IllegalAccessException("fps=" + gateCode);
                    }
                    catch (IllegalAccessException e)
                    {
                        e.printStackTrace();
                    }
                } else
                {
                    fps = gateCode;
                }
            }
            // Integer division: 25 fps gives a 40 ms interval, and 30 fps gives 33 ms.
            defaultInterval = 1000 / fps;
            this.fps = fps;
            currentInterval = defaultInterval;

            if (!listener.onReady())
            {
                return false;
            }
            //通知初始化视频
            listener.onVideoStart(fps);

            if (stoped.get())
            {
                return false;
            }
            // The latches are created only when absent, so a parser whose latches still exist
            // keeps their remaining counts. Both latches are created before parserStreamConfigure
            // returns true and receiving begins.
            if (mSynObj == null)
            {
                mSynObj = new CountDownLatch(3);
            }

            Thread decodeThread = new Thread(queueDecode);
            decodeThread.start();

            Thread renderThread = new Thread(queueRender);
            renderThread.start();
            if (null == getmSynObj)
                getmSynObj = new CountDownLatch(2);
            return true;
        }
    }

    /**
     * 处理数据的线程
     */
    private Runnable queueDecode = () ->
    {
        // The decode thread gets audio priority and an AudioPlayer only when audio was requested
        // in sendRequest.
        AudioPlayer audio = null;

        if (mHasAudio)
        {
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
            audio = new AudioPlayer(mCamProperty.getType(), getAudioType());
        }

        while (mState == PLAY_STATE.RECVINGDATAING)
        {

            // While paused, the thread checks every 10 ms whether adjustReachMaxFrame allows
            // resuming, then clears the pause and notifies the state listener.
            if (mPausing)
            {
                if (!adjustReachMaxFrame())
                {
                    try
                    {
                        Thread.sleep(10);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    continue;
                }
                mPausing = false;
                mStateChangeListener.nofityPlay();
            }

            if (!adjustThreshold())
            {
                continue;
            }

            byte[] videoFrame = mFrameQueue.poll();

            if (null == videoFrame)
            {
                continue;
            }
            //解码一帧
            while (!listener.onDecodeVideoFrameEliu(videoFrame) && mState == PLAY_STATE.RECVINGDATAING)
            {
                try
                {
                    Thread.sleep(2);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

            if ((null != mAudioQueue && mHasAudio))
            {

                // At most one audio packet is taken per decoded video frame, so audio output
                // follows the video pace. Packets are taken from the queue even when isAudioPlay
                // is off, and those packets are discarded.
                byte[] dstByte = mAudioQueue.poll();

                if ((null != dstByte) && (isAudioPlay && null != audio))
                {
                    audio.writeG711Buf(dstByte, dstByte.length);
                }
            }
        }

        //释放音频资源
        if (null != audio)
        {
            audio.closeAudioTrack();
        }
        // Counting down both latches on exit lets run and any other waiter know the decode thread
        // has released its audio.
        if (null != mSynObj)
        {
            mSynObj.countDown();
        }
        if (null != getmSynObj)
        {
            getmSynObj.countDown();
        }
        ELog.i("countDown", "decode countDown");
    };

    /**
     * 设置回放协议拼接
     */

    public void setReplayString(String getReplayString)
    {
        mReplayString = getReplayString;
    }

    /**
     * 请求
     */
    @SuppressLint("DefaultLocale")
    @Override
    public boolean sendRequest()
    {
        // The %d and %s slots are filled with device ID, channel ID, 1 or 0 for audio, and the two
        // verification codes. tslimit is 0 when the layout is opened without an open time,
        // otherwise 1.
        String eliuCamReqStr = "GET /PlayE/%d/%d/0/%d/%s/%s?tslimit=" + (layout.isWithOutOpenTime() ? "0" : "1") + " HTTP/1.1\r\n\r\n";

        switch (mCamProperty.getType())
        {
            // 实时播放
            case REAL_TIME:
            {
                String req = String.format(eliuCamReqStr, mCamProperty.getDeviceID(),
                                           mCamProperty.getChannelID(), mCamProperty.requestAudio() ? 1 : 0, mCamProperty.virifiCode(),
                                           mCamProperty.vififiACode());

                if (null != mCamOutput)
                {
                    try
                    {
                        ELog.i("sendRequest", "sendRequest  camReqStr=" + req);
                        mCamOutput.write(req.getBytes());
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            break;
            // 定位回放（使用自定义协议）
            case REPLAY_LOCATION_NEWPROCOTOL:
            {
                byte[] headFlag = UtilsChat.int2Byte(-2023406815);
                // 设备ID
                byte[] deviceID = UtilsChat.int2Byte(mCamProperty.getDeviceID());
                // /*通道号*/
                byte[] channelID = new byte[] { (byte) mCamProperty.getChannelID() };
                // 数据起始时间
                byte[] beginTime = mCamProperty.getBeginTime().getBytes();
                byte[] endTime = mCamProperty.getEndTime().getBytes();
                // 用户校验码
                byte[] virifiCode = mCamProperty.virifiCode().getBytes();
                byte[] veriLen = UtilsChat.putShort(new byte[2], (short) virifiCode.length);
                byte[] bufferType = UtilsChat.putShort(new byte[2], mCamProperty.getZhenLv());
                byte[] command = UtilsChat.int2Byte(805306882);

                // The sum covers every written field. The + 1 counts the one-byte channel field,
                // and the sum order does not need to match the write order below.
                byte[] allLenght = UtilsChat.int2Byte(headFlag.length + command.length
                        + deviceID.length + 1 + beginTime.length
                        + endTime.length + virifiCode.length
                        + veriLen.length + bufferType.length
                        + 4);

                try
                {
                    mCamOutput.write(UtilsChat.completeAllbyte(headFlag, allLenght, command,
                                                               deviceID, channelID, beginTime, endTime, bufferType, veriLen, virifiCode));
                    mCamOutput.flush();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            break;

            // 定位回放（老协议）
            case REPLAY_LOCATION_OLDPROCOTOL:
            {
                if (null != mCamOutput)
                {
                    if (null == mReplayString)
                    {
                        // Thrown only when an output stream exists; with no stream, nothing is
                        // sent and the method still returns true.
                        throw new NullPointerException("mReplayString is not allow null");
                    }
                    try
                    {
                        mCamOutput.write(mReplayString.getBytes());
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            break;

            // 链接私有云回放并设置流媒体属性
            case REPLAY_COLUD:
            {
                byte[] headFlag = UtilsChat.int2Byte(-2023406815);
                byte[] command = UtilsChat.int2Byte(805306376);
                byte[] dvrDeviceID = UtilsChat.int2Byte(mCamProperty.getDeviceID());
                /*通道号*/
                byte[] channelID = new byte[] { 0 };

                byte[] verfyCode = mCamProperty.virifiCode().getBytes();
                byte[] verfyAACode = mCamProperty.vififiACode().getBytes();
                byte[] verfyCodeL = UtilsChat.int2Byte(verfyAACode.length);
                byte[] audioflag = new byte[] { 25 };

                // 数据起始时间
                byte[] beginTime = mCamProperty.getBeginTime().getBytes();
                byte[] endTime = mCamProperty.getEndTime().getBytes();

                // The + 1 + 1 counts the one-byte channelID and audioflag fields.
                byte[] allLenght = UtilsChat.int2Byte(headFlag.length + command.length +
                                                              dvrDeviceID.length + verfyCode.length + verfyCodeL.length + verfyAACode.length + beginTime.length +
                                                              endTime.length + 4 + 1 + 1);
                byte[] sendHead = UtilsChat.completeAllbyte(headFlag, allLenght, command, dvrDeviceID, channelID, verfyCode, audioflag, beginTime, endTime, verfyCodeL,
                                                            verfyAACode
                                                           );

                try
                {
                    mCamOutput.write(sendHead);
                    mCamOutput.flush();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            break;

            // 分享回放
            case REPLAY_SHARE:
            {

                byte[] headFlag = UtilsChat.int2Byte(-2023406815);
                byte[] dvrDeviceID = UtilsChat.int2Byte(mCamProperty.getDeviceID());
                byte[] channelID = new byte[] { (byte) mCamProperty.getChannelID() };
                byte[] beginTime = mCamProperty.getBeginTime().getBytes();
                byte[] endTime = mCamProperty.getEndTime().getBytes();
                byte[] verfyCode = mCamProperty.virifiCode().getBytes();
                byte[] verfyCodeL = UtilsChat.putShort(new byte[2], (short) verfyCode.length);
                byte[] steamType = new byte[2];
                byte[] command;
                byte[] sendHead;
                byte[] allLenght;

                // A zhenLv of 0 sends the request without the 2-byte stream type and under a
                // different command code than the nonzero case.
                if (mCamProperty.getZhenLv() == 0)
                {
                    command = UtilsChat.int2Byte(805306880);
                    allLenght = UtilsChat.int2Byte(headFlag.length + 4 + command.length +
                                                           dvrDeviceID.length + 1 + beginTime.length +
                                                           endTime.length + verfyCode.length + verfyCodeL.length);
                    sendHead = UtilsChat.completeAllbyte(headFlag, allLenght, command, dvrDeviceID, channelID, beginTime, endTime, verfyCodeL, verfyCode);
                    try
                    {
                        mCamOutput.write(sendHead);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                } else
                {
                    steamType = UtilsChat.putShort(steamType, mCamProperty.getZhenLv());
                    command = UtilsChat.int2Byte(805306881);
                    allLenght = UtilsChat.int2Byte(headFlag.length + 4 + command.length +
                                                           dvrDeviceID.length + 1 + beginTime.length +
                                                           endTime.length + verfyCode.length + verfyCodeL.length + steamType.length);
                    sendHead = UtilsChat.completeAllbyte(headFlag, allLenght, command, dvrDeviceID, channelID, beginTime, endTime, steamType, verfyCodeL, verfyCode);
                    try
                    {
                        mCamOutput.write(sendHead);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                try
                {
                    mCamOutput.flush();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                UtilsChat.setByteToNull(command, headFlag, dvrDeviceID, channelID,
                                        beginTime, endTime, verfyCode, verfyCodeL, allLenght, steamType);


            }
            break;

            // Builds the same bytes and command code as REPLAY_LOCATION_NEWPROCOTOL.
            case REPLYA_RING:
            {
                //环形云存储
                byte[] headFlag = UtilsChat.int2Byte(-2023406815);
                // 设备ID
                byte[] deviceID = UtilsChat.int2Byte(mCamProperty.getDeviceID());
                // /*通道号*/
                byte[] channelID = new byte[] { (byte) mCamProperty.getChannelID() };
                // 数据起始时间
                byte[] beginTime = mCamProperty.getBeginTime().getBytes();
                byte[] endTime = mCamProperty.getEndTime().getBytes();
                // 用户校验码
                byte[] virifiCode = mCamProperty.virifiCode().getBytes();
                byte[] veriLen = UtilsChat.putShort(new byte[2], (short) virifiCode.length);
                byte[] bufferType = UtilsChat.putShort(new byte[2], mCamProperty.getZhenLv());
                byte[] command = UtilsChat.int2Byte(805306882);

                byte[] allLenght = UtilsChat.int2Byte(headFlag.length + command.length
                        + deviceID.length + 1 + beginTime.length
                        + endTime.length + virifiCode.length
                        + veriLen.length + bufferType.length
                        + 4);

                try
                {
                    mCamOutput.write(UtilsChat.completeAllbyte(headFlag, allLenght, command,
                                                               deviceID, channelID, beginTime, endTime, bufferType, veriLen, virifiCode));
                    mCamOutput.flush();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            break;
        }

        // The audio queue is recreated on every request, so audio packets queued before it are
        // discarded.
        if (mCamProperty.requestAudio())
        {
            setmHasAudio(true);
            mAudioQueue = new LinkedBlockingQueue<byte[]>();
        }

        // Returns true even when a write failed, because IOExceptions above are only printed.
        return true;
    }

    /**
     * 线程入口，结束后释放资源
     */
    @Override
    public void run()
    {

        // Allocates the 1024000-byte receive buffer only when absent; it is dropped at the end of
        // run, so each run gets a fresh one.
        if (mRecvBuf == null)
        {
            mRecvBuf = new byte[1024000];
        }
        inkover();
        // Teardown order matters. The state leaves RECVINGDATAING so the decode loop exits, stoped
        // is set, and then run waits on getmSynObj. The audio queue and the listener are cleared
        // only after that wait.
        changeState(PLAY_STATE.STOP, layout);
        try
        {
            close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        if (mFrameQueue.size() != 0)
        {
            mFrameQueue.clear();
        }
        isConnecting = false;
        stoped.set(true);
        if (null != getmSynObj)
        {
            try
            {
                // Blocks until getmSynObj reaches zero. queueDecode provides one count-down as it
                // exits.
                getmSynObj.await();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            finally
            {
                getmSynObj = null;
            }
        }
        if (null != mAudioQueue)
        {
            mAudioQueue.clear();
        }
        listener.onClear();
        mRecvBuf = null;
        if (null != mSynObj)
        {
            mSynObj.countDown();
        }
    }

    /**
     * Paces frame output. Returns false when the queue is empty or the current interval has not
     * yet passed since the last frame; it adjusts that interval to the queue depth.
     */
    private boolean adjustThreshold()
    {

        if (mFrameQueue.size() == 0)
        {
            return false;
        }

        if (mFirstFrame)
        {
            mFirstFrame = false;
            timeLast = System.currentTimeMillis();
            mLastOutputTimeFix = 0;
        } else
        {
            int current = mFrameQueue.size();
            final long currentms = System.currentTimeMillis();
            long timeDelta = currentms - timeLast - mLastOutputTimeFix;

            // 1000 / defaultInterval is the frame rate. At 25 fps (40 ms), more than 100 queued
            // frames shortens the interval to 30 ms, fewer than 12.5 lengthens it to 50 ms, and
            // otherwise it stays at 40 ms.
            if (current > 1000.0f / defaultInterval * MAX_QUEUE_SIZE)
            {//播放速度加快
                currentInterval = defaultInterval * 0.75f;
            } else if (current < 1000.0f / defaultInterval * MIN_QUEUE_SIZE)
            {//播放速度变慢
                currentInterval = defaultInterval * 1.25f;
            } else
            {
                currentInterval = defaultInterval;
            }

            if (timeDelta >= currentInterval)
            {
                // The overshoot is added to the next delta. With a 40 ms interval and a 47
                // ms delta the fix is -7, so the next frame needs 33 ms since timeLast.
                mLastOutputTimeFix = (long) currentInterval - timeDelta;
                timeLast = System.currentTimeMillis();
            } else
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public void  setUpdateSeekBarListener(UpdateSeekBarListener updateSeekBarListener)
    {

        // A null listener is ignored, and the previous one stays in place.
        if (updateSeekBarListener != null)
            this.updateSeekBarListener = updateSeekBarListener;
    }

    @Override
    protected int getReceiveHeadLenght() {
        // Size of the stream configuration header read first in receiveData and parsed by
        // parserStreamConfigure.
        return 25;
    }
}
