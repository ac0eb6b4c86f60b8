/*
 * Supplies the replay-stream side of AliveParser: command codes, the 39-byte reply header layout
 * and the outgoing request frames. sendRequest builds the opening request from CamProperty, either
 * resuming from the last frame or starting at a seek position. parserStreamConfigure decodes the
 * reply header held in mRecvBuf into the shared fields totalTime, startT, fps and frame interval,
 * then asks the listener to start video. Pause, continue and seek write short control frames to
 * the shared mCamOutput from the thread pool. Pause and continue change the play state only after
 * their write succeeds.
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

public class AliveReplayStreamParser extends AliveParser {

	/**
	 * Raw audio byte from the reply header; getAudioType turns 2 into 2 and any other value into
	 * 1.
	 */
	private byte audioType;
	public AliveReplayStreamParser(CamProperty camProperty, IEliumStreamListener lis,MyRelativeLayout layout) {
		super(camProperty,lis,layout);
		initReceiveDataQueue();
	}

	@Override
	protected int getHeartCmd() {
		return 0x86000005;
	}
	@Override
	protected int getReceiveHeadLenght() {
		// Must match the bytes parserStreamConfigure reads: six ints (24) + a long (8) + format
		// and fps (2) + width and height shorts (4) + audio type (1) = 39.
		return 39;
	}
	
	@Override
	protected boolean isNeedHeart() {
		return true;
	}
	
	@Override
	protected boolean parserStreamConfigure(){
		ByteBuffer buffer_head = ByteBuffer.wrap(mRecvBuf, 0, 39);
		((Buffer) buffer_head).position(0);
		// Header fields are read in the device's native byte order, not the big-endian default of
		// ByteBuffer.
		buffer_head.order(ByteOrder.nativeOrder());
		
		int imarkHead = buffer_head.getInt();
		// A wrong leading marker is reported to the layout handler as code 1010 and ends
		// configuration.
		if(0x87654321!=imarkHead){//0x87654321
			//解析流号错误
			EMessage.obtain(layout.mHandler,0,1010);
			return false;
		}
		// version and streamID, and later totalLength, width and height, are read only to move the
		// position so the next fields start at the right offset.
		int verison = buffer_head.getInt();
		int streamID = buffer_head.getInt();
		int result = buffer_head.getInt();
		ELog.i("parserStreamConfigure", "result....:"+result);
		// Any result other than 200 is passed to the handler as the message code, and setup stops.
		if(200!=result){
			EMessage.obtain(layout.mHandler,0,result);
			return false;
		}
		
		int totalLength = buffer_head.getInt();

		totalTime = buffer_head.getInt();

		startT = buffer_head.getLong();
		
		ELog.i("parserStreamConfigure", "totalTime....:"+totalTime+",startT="+startT);
		byte format = buffer_head.get();
		if(format!=1){//不支持
			EMessage.obtain(layout.mHandler,0,result);
		}
		fps = buffer_head.get();
		
		ELog.i("parserStreamConfigure", "fps....:"+fps);
		// An fps of 0 falls back to 25, and values 1 to 9 are printed as a stack trace and also
		// replaced by 25, so the division below never divides by zero.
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
		audioType = buffer_head.get();
		
		// Frame interval in milliseconds: fps 25 gives 1000/25 = 40, fps 30 gives 33 after integer
		// division.
		defaultInterval = 1000/fps;
		currentInterval = defaultInterval;
		// If the listener declines, onVideoStart is skipped and configuration reports failure.
		if(!listener.onReady()){
			return false;
		}
		listener.onVideoStart(fps);
		return true;
	}

	@Override
	protected int getAudioType() {
		if(audioType==2){
			return 2;
		}else{
			return 1;
		}
	}

	@Override
	public boolean sendRequest() {
		// Types 0 and 1 resume from the last frame type and PTS kept in MyApplication; type 2
		// opens at CamProperty's seek seconds; any other type sends nothing and returns false.
		switch(mCamProperty.getSendRequsetType()){
		case 0:
		case 1:
			return sendRequest(MyApplication.lastFramType,MyApplication.lastFramPTS);
		case 2:
			return sendRequest(mCamProperty.getSeekSec());
		default:
			break;
		}
	
		return false;
	}
	
	private boolean sendRequest(int seekSec){

		// Without a connected socket and an output stream nothing is written and false is
		// returned.
		if(mCamSock==null || !mCamSock.isConnected() || mCamOutput==null ){
			return false;
		} 
		
		final byte[] cmd = UtilsChat.int2Byte(0x8600000A);
		byte[] deviceID = UtilsChat.int2Byte(mCamProperty.getDeviceID());
		byte[] codeLen = UtilsChat.int2Byte(mCamProperty.vififiACode().length());
		byte[] chaa = mCamProperty.vififiACode().getBytes();
		byte[] seek_sec = UtilsChat.int2Byte(seekSec);
		// Counts every part written below plus 4 for this length field itself.
		byte[] byteLen = UtilsChat.int2Byte(head_alive_replay.length+cmd.length+deviceID.length+codeLen.length+chaa.length+4+seek_sec.length);//自己计算
		try {
			// Wire order is header, length, command, device ID, seek seconds, code length, code
			// bytes; the sum above adds the same parts in another order, which gives the same
			// total.
			mCamOutput.write(UtilsChat.completeAllbyte(head_alive_replay,byteLen,cmd,deviceID,seek_sec,codeLen,chaa));
			mCamOutput.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Resume form of the opening request: the seek field is replaced by one frame-type byte
	 * followed by the PTS.
	 */
	private boolean sendRequest(byte iframe,long pts){
		final byte[] cmd = UtilsChat.int2Byte(0x86000001);
		byte[] deviceID = UtilsChat.int2Byte(mCamProperty.getDeviceID());
		byte[] codeLen = UtilsChat.int2Byte(mCamProperty.vififiACode().length());
		byte[] chaa = mCamProperty.vififiACode().getBytes();
		byte[] seek_sec = {iframe};
		byte[] ptsBuf = UtilsChat.long2Byte(pts);
		// As in the seek form, the length is every part written plus 4 for the length field.
		byte[] byteLen = UtilsChat.int2Byte(head_alive_replay.length+cmd.length+deviceID.length+codeLen.length+chaa.length+4+seek_sec.length+ptsBuf.length);//自己计算
		try {
			byte[] send = UtilsChat.completeAllbyte(head_alive_replay,byteLen,cmd,deviceID,seek_sec,ptsBuf,codeLen,chaa);
			mCamOutput.write(send);
			mCamOutput.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * When isRecordRate is true nothing is sent and false is returned. Otherwise the frame is
	 * queued and true comes back at once, even if the task later finds the socket closed; the
	 * state becomes PAUSE only after write and flush succeed.
	 */
	public boolean sendRequest_pause(boolean isRecordRate){
		if(isRecordRate)
			return false;
		
		final byte[] cmd_alive_replay = UtilsChat.int2Byte(0x86000002);
		final byte[] cmdLen_alive_replay = UtilsChat.int2Byte(12);
		UtilsTheadPool.runThead(new Runnable() {
			@Override
			public void run() {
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
			}
		});
		
		return true;
	}
	
	/**
	 * Unlike pause, the socket is checked on the caller's thread, so false means nothing was
	 * queued; the state returns to RECVINGDATAING only after a successful write.
	 */
	public boolean sendRequest_continue(){
		final byte[] cmd_alive_replay = UtilsChat.int2Byte(0x86000003);
		final byte[] cmdLen_alive_replay = UtilsChat.int2Byte(12);
		if(mCamSock==null || !mCamSock.isConnected() || mCamOutput==null ){
			return false;
		} 
		UtilsTheadPool.runThead(new Runnable() {
			@Override
			public void run() {
				
				try{
					mCamOutput.write(UtilsChat.completeAllbyte(head_alive_replay,cmdLen_alive_replay,cmd_alive_replay));
					mCamOutput.flush();
					changeState(PLAY_STATE.RECVINGDATAING,layout);
					}catch(IOException ex){
						ex.printStackTrace();
					}
			}
		});
		return true;
	}
	
	public boolean sendRequest_seek(int sec){
		final byte[] cmd_alive_replay = UtilsChat.int2Byte(0x86000004);
		// 16 is the 12 used by pause and continue plus the 4 bytes of seek seconds appended below.
		final byte[] cmdLen_alive_replay = UtilsChat.int2Byte(16);
		final byte[] byte_seek_sec = UtilsChat.int2Byte(sec);
		
		if(mCamSock==null || !mCamSock.isConnected() || mCamOutput==null ){
			return false;
		} 
		
		// Seeking leaves the play state unchanged, and write errors are only printed.
		UtilsTheadPool.runThead(new Runnable() {
			@Override
			public void run() {
				try{
					mCamOutput.write(UtilsChat.completeAllbyte(head_alive_replay,cmdLen_alive_replay,cmd_alive_replay,byte_seek_sec));
					mCamOutput.flush();
					}catch(IOException ex){
						ex.printStackTrace();
					}
			}
		});
		return true;
	}
}
