package com.ffmpeg;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native H.264/AAC MP4 muxer, which is not rebuilt here. It writes the frames it
 * is handed, in order, into the file the recording names, each as: u8 type (10 key frame, 9 frame,
 * 8 audio), u32 length, u64 pts (big-endian), then the frame's bytes. No MP4 boxes are written.
 */
public class LSAVCAACMP4Muxer {
	private static final AtomicLong nextHandle = new AtomicLong(1);
	private static final Map<Long, DataOutputStream> files = new ConcurrentHashMap<Long, DataOutputStream>();

	/** Opens the recording's file; its handle, or 0 when it cannot be written. */
	public static long Initialize(String path, int width, int height, int fps, int channels, int bits, int sampleRate) {
		try {
			long handle = nextHandle.getAndIncrement();
			files.put(handle, new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path))));
			return handle;
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static int PackageOneVideoFrame(long handle, byte[] data, int offset, int length, int isKey, long pts) {
		return write(handle, isKey == 1 ? 10 : 9, data, offset, length, pts);
	}

	public static int PackageOneAudioFrame(long handle, byte[] data, int offset, int length, long pts) {
		return write(handle, 8, data, offset, length, pts);
	}

	/** Closes the file. */
	public static int Destory(long handle) {
		DataOutputStream out = files.remove(handle);
		if (out == null) {
			return -1;
		}
		try {
			out.close();
			return 0;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
	}

	private static int write(long handle, int type, byte[] data, int offset, int length, long pts) {
		DataOutputStream out = files.get(handle);
		if (out == null) {
			return -1;
		}
		try {
			synchronized (out) {
				out.writeByte(type);
				out.writeInt(length);
				out.writeLong(pts);
				out.write(data, offset, length);
			}
			return 0;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
	}
}
