/*
 * Runs a two-way G.711 voice link over one TCP socket. getHttpBytes opens the socket, sends an
 * HTTP GET, reads a length-prefixed reply and leaves the socket's streams in the static mDin and
 * mDout fields. start then launches two threads. The encode thread records 8 kHz mono PCM, passes
 * it through myaec.AudioProcess, converts it with G711.linear2alaw and writes it to mDout. The
 * decode thread reads frames from mDin, converts them with G711.alaw2linear, plays them and hands
 * them to myaec.PutFarend. Both threads loop while mUlawRunning is set; stop clears it, and each
 * thread closes its own stream on exit.
 */
package cn.com.zalrifen.vedio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Process;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.vedio.utils.CommonFunc;
import cn.com.tosee.aec.myaec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public class DuiJiangIO {

	static final String TAG = "DuiJiangeIO";
	/**
	 * Shared by getHttpBytes and both audio threads, so getHttpBytes must have run before start,
	 * or the threads find these streams null.
	 */
	static DataOutputStream mDout;
	static DataInputStream mDin;
	static Handler eventHandler;
	static int mFrameSize;
	/**
	 * volatile because start and stop write it on one thread while the encode and decode loops
	 * read it on their own threads.
	 */
	static volatile boolean mUlawRunning;
	static Socket mSocket;

	/**
	 * Reads an 8-byte header, then keeps reading in chunks of at most 1024 bytes until the
	 * header's total length is reached, the 10240-byte buffer is full or the stream ends. Returns
	 * null if the header read hits end of stream or an exception is caught. The socket stays open
	 * on success because the audio threads reuse its streams.
	 */
	public static byte[] getHttpBytes(String ip, String port, String path) {
		byte[] buf = new byte[1024 * 10];
		int readlen, totlen;
		int len = 0;
		int http_size = 8;
		byte[] res_buf = null;
		Socket socket = null;

		try {
			socket = new Socket(ip, Integer.valueOf(port));
			mSocket = socket;
			mDout = new DataOutputStream(mSocket.getOutputStream());
			mDin = new DataInputStream(mSocket.getInputStream());

			mDout.writeBytes("GET " + path + " HTTP/1.1\r\n\r\n");

			readlen = mDin.read(buf, 0, http_size);
			if (readlen == -1) {
				closeSocket(socket);
				return null;
			} else {
				// total length is stored at offset 4 of the header
				totlen = CommonFunc.bytesToInt(buf, 4);

				len = readlen;
				// The header bytes count toward len, so the loop stops once totlen bytes in all
				// have arrived, header included.
				while ((totlen - len) > 0 && len < buf.length) {
					readlen = mDin.read(buf, len, Math.min(1024, buf.length - len));
					if (readlen == -1)
						break;
					len = len + readlen;
				}
				// The caller gets the whole 10240-byte array, not a copy trimmed to len, so it
				// must rely on the header's length to find the end of the data.
				return buf;
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			closeSocket(socket);
		}
		return res_buf;
	}

	private static void closeSocket(Socket socket) {
		if (socket == null)
			return;
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses exactly the minimum buffer size for 8 kHz mono 16-bit input and starts recording before
	 * returning, so the caller only has to read.
	 */
	private static AudioRecord getAudioRecord() {
		int minBufSize;
		AudioRecord recorder = null;
		minBufSize = AudioRecord.getMinBufferSize(8000,
				AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);

		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
				AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
				minBufSize);
		recorder.startRecording();
		return recorder;
	}

	/**
	 * Tries 16-bit and then 8-bit samples, each with three channel settings, and returns the first
	 * recorder that reaches STATE_INITIALIZED. It releases every recorder that fails and returns
	 * null if none work.
	 */
	public static AudioRecord findAudioRecord() {
		for (short audioFormat : new short[] { AudioFormat.ENCODING_PCM_16BIT,
				AudioFormat.ENCODING_PCM_8BIT }) {
			for (short channelConfig : new short[] {
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO }) {
				try {
					ELog.d("DuiJiang", "Attempting rate " + 8000 + "Hz, bits: "
							+ audioFormat + ", channel: " + channelConfig);
					int bufferSize = AudioRecord.getMinBufferSize(8000,
							channelConfig, audioFormat);

					if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {

						// check if we can instantiate and have a success
						AudioRecord recorder = new AudioRecord(
								MediaRecorder.AudioSource.DEFAULT, 8000,
								channelConfig, audioFormat, bufferSize);

						if (recorder.getState() == AudioRecord.STATE_INITIALIZED)
							return recorder;
						recorder.release();
					}
				} catch (Exception e) {
					ELog.e("DuiJiang", 8000 + "Exception, keep trying.", e);
				}
			}
		}
		return null;
	}

	static Runnable ulaw_decode = new Runnable() {

		@Override
		public void run() {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			AudioTrack trackplayer = null;

			Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);

			int min_buffer_size = AudioTrack.getMinBufferSize(8000,
					AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			trackplayer = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
					AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, min_buffer_size * 2,
					AudioTrack.MODE_STREAM);

			trackplayer.play();

			// mFrameSize is read once here, so a later start with another size does not affect a
			// running thread.
			int size = mFrameSize;
			byte[] buffer = new byte[size];
			short[] short_buffer = new short[size];
			myaec aec = myaec.getInstance();
			aec.addref();

			try {
				while (mUlawRunning) {
					mDin.readFully(buffer, 0, size);
					ELog.e(TAG, "DuiJinage IO play:" + size);
					G711.alaw2linear(buffer, short_buffer, size);
					// Each A-law byte decodes to one 16-bit sample, so the same size counts bytes
					// read and samples written.
					trackplayer.write(short_buffer, 0, size);
					aec.PutFarend(short_buffer);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				trackplayer.release();
				aec.release();
				try {
					mDin.close();
					mDin = null;
				} catch (IOException e) {
					e.printStackTrace();
				}

				if (mUlawRunning)
					mUlawRunning = false;
			}
		}
	};
	static Runnable ulaw_encode = new Runnable() {

		@Override
		public void run() {

			Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);

			AudioRecord audiorecorder = null;
			audiorecorder = getAudioRecord();

			int size = mFrameSize;

			short[] rp_audio = new short[size];
			short[] out_buffer = new short[size];
			byte[] buffer = new byte[size];
			myaec aec = myaec.getInstance();
			aec.addref();
			try {
				while (mUlawRunning) {
					int nread = audiorecorder.read(rp_audio, 0, size);

					// A failed or empty read is skipped, so nothing is encoded from stale samples.
					if (nread <= 0)
						continue;
					aec.AudioProcess(rp_audio, out_buffer);
					G711.linear2alaw(out_buffer, 0, buffer, size);
					mDout.write(buffer, 0, size);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				audiorecorder.stop();
				audiorecorder.release();
				aec.release();
				try {
					mDout.close();
					mDout = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Ignored while already running. aec.init runs before either thread calls addref.
	 */
	public static void start(int framesize) {
		if (!mUlawRunning) {
			mUlawRunning = true;
			mFrameSize = framesize;
			myaec aec = myaec.getInstance();
			aec.init();

			Thread thread_encode = new Thread(ulaw_encode);
			thread_encode.start();

			Thread thread_decode = new Thread(ulaw_decode);
			thread_decode.start();
		}
	}

	/**
	 * Only clears the flag and drops one aec reference. The threads notice the flag at their next
	 * loop check and then release their own resources.
	 */
	public static void stop() {
		if (mUlawRunning) {
			mUlawRunning = false;
			myaec aec = myaec.getInstance();
			aec.release();
		}
	}

}
