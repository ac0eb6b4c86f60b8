/*
 * Attendance-replay variant of AliveParser with its own command codes; it reads the same 39-byte
 * reply header into totalTime, startT, fps and the frame interval before asking the listener to
 * start. sendRequest chooses between a full opening request and a short seek-only one. The full
 * request carries begin and end times, last frame type and PTS, seek seconds and a quality. Pause,
 * continue and seek queue short control frames on the thread pool over the shared mCamOutput.
 * getTotalVideoTime reports totalTime divided by 1000.
 */
package cn.com.zalrifen.vedio;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsChat;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.vedio.domian.CamProperty;

import com.common.view.MyRelativeLayout;
import com.example.textjar1.MyApplication;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AttendanceReplayStreamParser extends AliveParser{
	private byte mAudioType;
	private static final int HEART_TIME = 10*1000;

	public AttendanceReplayStreamParser(CamProperty camProperty, IEliumStreamListener lis,MyRelativeLayout layout) {
		super(camProperty,lis,layout);
		initReceiveDataQueue();
	}
	
	@Override
	protected int getHeartCmd() {
		return 0x8B000005;
	}
	@Override
	protected int getReceiveHeadLenght() {
		// Same layout as parsed below: marker, version, stream ID, result, total length and total
		// time (4 bytes each), start time (8), format, fps, width, height, audio type.
		return 39;
	}
	
	@Override
	protected boolean isNeedHeart() {
		return true;
	}
	
	@Override
	public int getTotalVideoTime(){
		// Integer division drops the remainder, so a header total of 90500 is reported as 90.
		return totalTime/1000;
	}
	
	@Override
	protected boolean parserStreamConfigure(){
		ByteBuffer buffer_head = ByteBuffer.wrap(mRecvBuf, 0, 39);
		((Buffer) buffer_head).position(0);
		// Read in native byte order, as the device writes it.
		buffer_head.order(ByteOrder.nativeOrder());
		
		int imarkHead = buffer_head.getInt();
		// A wrong marker goes to the layout handler as code 1010 and ends configuration.
		if(0x87654321!=imarkHead){//0x87654321
			//解析流号错误
			EMessage.obtain(layout.mHandler,0,1010);
			return false;
		}
		int verison = buffer_head.getInt();
		int streamID = buffer_head.getInt();
		int result = buffer_head.getInt();
		ELog.i("parserStreamConfigure", "result....:"+result);
		// A result other than 200 is forwarded as the message code and aborts setup.
		if(200!=result){
			EMessage.obtain(layout.mHandler,0,result);
			return false;
		}
		
		// Read only so that totalTime, startT, format and fps come from the right offsets.
		int totalLength = buffer_head.getInt();
		totalTime = buffer_head.getInt();

		startT = buffer_head.getLong();
		
		byte format = buffer_head.get();
		if(format!=1){
			EMessage.obtain(layout.mHandler,0,result);
		}
		fps = buffer_head.get();
		
		// fps 0 becomes 25, and 1 to 9 are printed as a stack trace and also become 25, keeping
		// the interval division away from zero.
		if(fps==0){
			fps = 25;
		}else if(fps>0&&fps<10){
			try {
				throw new IllegalAccessException("fps="+fps);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				fps = 25;
			};
		}
		
		short w = buffer_head.getShort();
		short h = buffer_head.getShort();
		mAudioType = buffer_head.get();
		
		// Milliseconds per frame: fps 12 gives 1000/12 = 83.
		defaultInterval = 1000/fps;
		currentInterval = defaultInterval;
		// If the listener declines, video is not started and false is returned.
		if(!listener.onReady()){
			return false;
		}
		listener.onVideoStart(fps);
		return true;
	}

	@Override
	protected int getAudioType() {
		if(mAudioType==2){
			return 2;
		}else{
			return 1;
		}
	}
	@Override
	public boolean sendRequest() {
		// Types 0 and 1 send the full request with begin and end times, MyApplication's last frame
		// type and PTS, the seek seconds and a fixed quality of 4; type 2 sends the short
		// seek-only form; other types send nothing.
		switch(mCamProperty.getSendRequsetType()){
		case 0:
		case 1:
			ELog.i("sendRequest", "mCamProperty.getBeginTime()="+mCamProperty.getBeginTime()+",mCamProperty.getEndTime()="+mCamProperty.getEndTime()+",mCamProperty="+mCamProperty.getDeviceID()+",mCamProperty.getSeekSec()="+mCamProperty.getSeekSec());
			return sendRequest(mCamProperty.getBeginTime(),mCamProperty.getEndTime(),MyApplication.lastFramType,MyApplication.lastFramPTS,mCamProperty.getSeekSec(),(short)4);
		case 2:
			return sendRequest(mCamProperty.getSeekSec());
		default:
			break;
		}
		return false;
	}
	/**
	 * Short opening request: command, device ID, seek seconds, then the code with its length in
	 * front.
	 */
	public boolean sendRequest(int sec){
		final byte[] cmd = UtilsChat.int2Byte(0x8B00000A);
		byte[] deviceID = UtilsChat.int2Byte(mCamProperty.getDeviceID());
		byte[] codeLen = UtilsChat.int2Byte(mCamProperty.vififiACode().length());
		byte[] chaa = mCamProperty.vififiACode().getBytes();
		byte[] seek_sec = UtilsChat.int2Byte(sec);
		// Every written part plus 4 for this length field.
		byte[] byteLen = UtilsChat.int2Byte(head_alive_replay.length+cmd.length+deviceID.length+codeLen.length+chaa.length+4+seek_sec.length);//自己计算
		try {
			mCamOutput.write(UtilsChat.completeAllbyte(head_alive_replay,byteLen,cmd,deviceID,seek_sec,codeLen,chaa));
			mCamOutput.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Full opening request; begin and end go out as their raw string bytes, with no length field
	 * of their own.
	 */
	public boolean sendRequest(String begin,String end,byte iframe,long pts,int seekSec,short quality){

		byte[] cmd = UtilsChat.int2Byte(0x8B000001);
		byte[] deviceID = UtilsChat.int2Byte(mCamProperty.getDeviceID());
		byte[] beginTime = begin.getBytes();
		byte[] endTime = end.getBytes();
		byte[] codeLen = UtilsChat.int2Byte(mCamProperty.vififiACode().length());
		byte[] chaa = mCamProperty.vififiACode().getBytes();

		byte[] qualityArr = UtilsChat.putShort(new byte[2], quality);
		byte[] u8IframeBytes = {iframe};
		byte[] ptsBuf = UtilsChat.long2Byte(pts);
		byte[] seekBuf = UtilsChat.int2Byte(seekSec);
		// This inner length covers only the four trailing fields (quality, frame type, PTS, seek
		// seconds), not the strings before it.
		byte[] dataLenBuf = UtilsChat.int2Byte(qualityArr.length+ptsBuf.length+u8IframeBytes.length+seekBuf.length);
		// The outer length adds every written part, including both time strings and the inner
		// length, plus 4 for itself.
		byte[] byteLen = UtilsChat.int2Byte(head_alive_replay.length+4+cmd.length+deviceID.length+beginTime.length+endTime.length+codeLen.length+chaa.length+dataLenBuf.length+qualityArr.length+u8IframeBytes.length+ptsBuf.length+seekBuf.length);//自己计算
		try {
			// Wire order: header, length, command, device ID, begin, end, code length, code, inner
			// length, quality, frame type, PTS, seek seconds.
			byte[] send = UtilsChat.completeAllbyte(head_alive_replay,byteLen,cmd,deviceID,beginTime,endTime,codeLen,chaa,dataLenBuf,qualityArr,u8IframeBytes,ptsBuf,seekBuf);
			mCamOutput.write(send);
			mCamOutput.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return false;
	
	}
	
	/**
	 * Returns false without sending when isRecordRate is true. Otherwise it returns true at once,
	 * and the task checks the socket itself; PAUSE is set only after a successful write.
	 */
	public boolean sendRequest_pause(boolean isRecordRate){
		if(isRecordRate)
			return false;
		
		final byte[] cmd_alive_replay = UtilsChat.int2Byte(0x8B000002);
		final byte[] cmdLen_alive_replay = UtilsChat.int2Byte(12);
		UtilsTheadPool.runThead(()->{
			if(mCamSock==null || !mCamSock.isConnected() || mCamOutput==null ){
				return ;
			} 
			try {
				mCamOutput.write(UtilsChat.completeAllbyte(head_alive_replay,cmdLen_alive_replay,cmd_alive_replay));
				mCamOutput.flush();
				
				changeState(PLAY_STATE.PAUSE,layout);
			} catch (IOException e) {
				e.printStackTrace();
			}
		});
		
		return true;
	}
	
	/**
	 * The socket is checked before queuing, so false means no frame was sent; the receiving state
	 * is restored only after the write succeeds.
	 */
	public boolean sendRequest_continue(){
		final byte[] cmd_alive_replay = UtilsChat.int2Byte(0x8B000003);
		final byte[] cmdLen_alive_replay = UtilsChat.int2Byte(12);
		if(mCamSock==null || !mCamSock.isConnected() || mCamOutput==null ){
			return false;
		} 
		UtilsTheadPool.runThead(()->{
			try{
				mCamOutput.write(UtilsChat.completeAllbyte(head_alive_replay,cmdLen_alive_replay,cmd_alive_replay));
				mCamOutput.flush();
				changeState(PLAY_STATE.RECVINGDATAING,layout);
				}catch(IOException ex){
					ex.printStackTrace();
				}
		});
		return true;
	}
	
	public boolean sendRequest_seek(int sec){
		final byte[] cmd_alive_replay = UtilsChat.int2Byte(0x8B000004);
		// 12 for a bare control frame plus 4 for the seek seconds.
		final byte[] cmdLen_alive_replay = UtilsChat.int2Byte(16);
		final byte[] byte_seek_sec = UtilsChat.int2Byte(sec);
		
		if(mCamSock==null || !mCamSock.isConnected() || mCamOutput==null ){
			return false;
		} 
		
		// No state change follows a seek; IO errors are only printed.
		UtilsTheadPool.runThead(()->{
			try{
				mCamOutput.write(UtilsChat.completeAllbyte(head_alive_replay,cmdLen_alive_replay,cmd_alive_replay,byte_seek_sec));
				mCamOutput.flush();
			}catch(IOException ex){
				ex.printStackTrace();
			}
		});
		return true;
	}
}
