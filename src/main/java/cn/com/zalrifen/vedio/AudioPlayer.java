/*
 * Wraps one streaming AudioTrack that starts playing as soon as the player is built. Callers push
 * 16-bit PCM through writeBuf or G711 bytes through writeG711Buf, and closeAudioTrack stops and
 * releases the track.
 */
package cn.com.zalrifen.vedio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.vedio.domian.CamProperty;

public class AudioPlayer {
	private AudioTrack mTrack = null;
	/**
	 * Scratch buffer for decoded samples; writeG711Buf uses size as the sample count, so size must
	 * stay at or below 5120.
	 */
	private short[] linearBuf = new short[1024*5];
	
	public AudioPlayer(CamProperty.TYPE_PLAY play,int audioType) {
		initAudioTrack(play,audioType);
	}
	
	private void initAudioTrack(CamProperty.TYPE_PLAY play,int audioType){
		
		final int bitRate;
		// The four listed play types play at 44100 Hz, all others at 8000 Hz; audioType 2 selects
		// stereo, any other value mono.
		if((play==CamProperty.TYPE_PLAY.REAL_TIME_AVLIVE)||(play==CamProperty.TYPE_PLAY.REPLAY_ALIVE)||(play==CamProperty.TYPE_PLAY.ATTENDANCE)||play==CamProperty.TYPE_PLAY.ALIVELOCAPREVIEW){
			 bitRate = 44100;//默认采样率
		}else{
			 bitRate = 8000;
		}
		// Buffer size is the minimum the platform reports for this rate, channel layout and 16-bit
		// PCM.
		int maxjitter = AudioTrack.getMinBufferSize(bitRate,audioType==2?AudioFormat.CHANNEL_CONFIGURATION_STEREO:AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
		ELog.i("initAudioTrack", "initAudioTrack play:"+play+",channels:"+audioType+",maxjitter:"+maxjitter);
			mTrack = new AudioTrack(AudioManager.STREAM_MUSIC, bitRate,
			audioType==2?AudioFormat.CHANNEL_CONFIGURATION_STEREO:AudioFormat.CHANNEL_CONFIGURATION_MONO,
			AudioFormat.ENCODING_PCM_16BIT, maxjitter,AudioTrack.MODE_STREAM);
			mTrack.setStereoVolume(1f, 1f);
			mTrack.play();
	}
	
	public void flush(){
		if(mTrack!=null){
			mTrack.flush();
		}
	}
	
	public void writeG711Buf(byte[] buf, int size){
		ELog.i("initAudioTrack", "writeBuf:"+size);
		G711.alaw2linear(buf, linearBuf, size);
		mTrack.write(linearBuf, 0, size);
	}
	
	public void writeBuf(short[] buf, int size){
		mTrack.write(buf, 0, size);
	}
	
	public void closeAudioTrack(){
		ELog.i("initAudioTrack", "closeAudioTrack");
		try{
			if(mTrack!=null){
				mTrack.stop();
				mTrack.release();
			}
		}catch(IllegalStateException e){
			
			e.printStackTrace();
		}finally{
			// mTrack is cleared even if stop throws, so flush and setVolum do nothing afterwards.
			mTrack = null;
		}
		
	}
	
	public void setVolum(float num){
		if(mTrack!=null)
		mTrack.setStereoVolume(num, num);
	}
}
