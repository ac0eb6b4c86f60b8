/*
 * Hands decoded H.264 frames from a decoding caller to a reading caller through three slots inside
 * the native H264Decode decoder, tracked by one prepare flag per slot. decode fills slot
 * decodeIndex and marks it ready; the read methods take slot renderIndex, clear its flag and
 * advance, both indices wrapping modulo three. The first successful decode learns the picture
 * size, allocates the output arrays and reports the size to the listener; before that every read
 * returns false.
 */
package cn.com.zalrifen.vedio;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.vedio.interfaces.OnGetRealVideoWHListener;

import com.ffmpeg.H264Decode;

import java.util.concurrent.atomic.AtomicBoolean;

public class FrameBuffer {
	/**
	 * A true prepare flag on slot i means native slot i holds a decoded frame that has not been
	 * read yet.
	 */
	private BufferData[] frames;
	private int[] mPixels;
	private static final int FRAME_SIZE = 3;
	private int mWidth;
	private int mHeight;
	private int decodeIndex = 0;
	private byte[] yCompontent;
	private byte[] uCompontent;
	private byte[] vCompontent;
	private int renderIndex = 0;
	private  int framesCount = 0;
	private boolean isFirstDecodeSuccess = false;
	private OnGetRealVideoWHListener onGetRealVideoWHListener;
	/**
	 * Set last in initYUVBuffer; the read methods check it so they use no arrays before the first
	 * frame has sized them.
	 */
	private AtomicBoolean initYUVBufferABoolean = new AtomicBoolean(false);
	/**
	 * 缓存存储数据结构
	 */
	class BufferData {

		private boolean prepare = false;

		BufferData(int iBufferSize) {
		}
	}

	public FrameBuffer(OnGetRealVideoWHListener onGetRealVideoWHListener) {

		frames = new BufferData[FRAME_SIZE];

		this.onGetRealVideoWHListener=onGetRealVideoWHListener;

	}


	public void createPixelsData() {
		if( mPixels == null ) {
			mPixels = new int[mWidth * mHeight];
		}
	}

	public void releasePixelsData() {
		mPixels = null;
	}

	public void Destroy(int nDecoder) {
		ELog.w(getClass().getSimpleName(), "FreeYUVBuffer:" + nDecoder);
		framesCount = 0;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * iBufferSize is width times height: Y and mPixels get one entry per pixel, U and V a quarter
	 * each, so 640x480 gives 307200 and 76800.
	 */
	private void initYUVBuffer(final int iBufferSize) {

		for (int i = 0; i < FRAME_SIZE; i++) {
			frames[i] = new BufferData(iBufferSize);
		}

		yCompontent=new byte[iBufferSize];
		uCompontent=new byte[iBufferSize/4];
		vCompontent=new byte[iBufferSize/4];
		mPixels=new int[iBufferSize];
		initYUVBufferABoolean.set(true);
	}

	// 只解码不渲染画面
	public boolean decode(final int nDecoder, final byte[] data, final int iOffset,
						  final int iLength) {
		// The size is unknown until one frame decodes, so this path decodes first and allocates
		// after; a failure returns false with nothing allocated.
		if (!isFirstDecodeSuccess && DataForSqcto.getInstance().hadInitDecode.get()) {
			int rRet = H264Decode.DecodeOneFrameToYUV(nDecoder, data, iOffset, iLength, decodeIndex);
			if (rRet >= 0) {
				mHeight = H264Decode.GetHeight(nDecoder);
				mWidth = H264Decode.GetWidth(nDecoder);
				initYUVBuffer(mWidth * mHeight);
				isFirstDecodeSuccess = true;
				frames[decodeIndex].prepare = true;
				decodeIndex = (decodeIndex + 1) % FRAME_SIZE;
				if (onGetRealVideoWHListener != null) {
					onGetRealVideoWHListener.getVideoWidthAndHeight(mWidth, mHeight);
				}
				return true;
			}
			return false;
		}
		// Writes only into a free slot; when all three are still unread, false tells the caller to
		// hold the packet. Slot 2 wraps to (2 + 1) % 3 = 0.
		if (decodeIndex >= 0 && decodeIndex < FRAME_SIZE &&
				initYUVBufferABoolean.get() && !frames[decodeIndex].prepare&& DataForSqcto.getInstance().hadInitDecode.get()) {
			int rRet = H264Decode.DecodeOneFrameToYUV(nDecoder, data, iOffset, iLength,  decodeIndex);
			// A packet that fails to decode is dropped and its slot stays free; false would make
			// the caller retry the same packet for ever.
			if (rRet < 0) {
				return true;
			}
			frames[decodeIndex].prepare = true;
			decodeIndex = (decodeIndex + 1) % FRAME_SIZE;
			return true;

		}

		return false;
	}

	/**
	 * Reads strictly in decode order: if the next slot is not ready it returns false even when a
	 * later one is.
	 */
	public boolean render(final int nDecoder) {
		if (renderIndex >= 0 && renderIndex < FRAME_SIZE &&
				initYUVBufferABoolean.get() && DataForSqcto.getInstance().hadInitDecode.get() && frames[renderIndex].prepare) {
			H264Decode.ConvertYUVToRGB(nDecoder, mPixels, mWidth, mHeight, renderIndex);


			frames[renderIndex].prepare= false;
			renderIndex = (renderIndex+1)%FRAME_SIZE;
			return true;
		}
		return false;
	}

	public boolean getYUVBuf(final int nDecoder) {
		if (renderIndex >= 0 && renderIndex < FRAME_SIZE && initYUVBufferABoolean.get()&&
				frames[renderIndex].prepare&&
				DataForSqcto.getInstance().hadInitDecode.get()) {
			H264Decode.GetYUVPixels(nDecoder,  renderIndex,yCompontent,uCompontent,vCompontent);
			frames[renderIndex].prepare= false;
			renderIndex = (renderIndex+1)%FRAME_SIZE;
			return true;
		}
		return false;
	}



	public boolean getYUVBufNew(final int nDecoder) {
		if (renderIndex >= 0 && renderIndex < FRAME_SIZE&&
				initYUVBufferABoolean.get()) {
			// Skips to the newest of consecutive ready slots and clears the older ones. With slots
			// 1 and 2 ready and renderIndex 1, slot 2 replaces 1 as the candidate and slot 1 is
			// cleared. renderIndex then reaches 0, which is not ready, so slot 2 is read.
			int renderIndexTemp=-1;
			// 跳过已就绪的旧帧，只取最新的一帧
			for(int i=0;i<FRAME_SIZE;i++){
				if(frames[renderIndex].prepare){
					if(renderIndexTemp>=0){
						frames[renderIndexTemp].prepare=false;
					}
					renderIndexTemp=renderIndex;
					renderIndex = (renderIndex+1)%FRAME_SIZE;
				}else{
					break;
				}
			}
			if (renderIndexTemp >= 0&& DataForSqcto.getInstance().hadInitDecode.get()) {
				ELog.i("countDown","GetYUVPixels doing  ");
				H264Decode.GetYUVPixels(nDecoder,  renderIndexTemp,yCompontent,uCompontent,vCompontent);
				frames[renderIndexTemp].prepare= false;
				return true;
			}else{
					return false;
			}
		}
		return false;
	}

	/**
	 * Returns the same array handed to the native conversion on each render, not a copy.
	 */
	public int[] getPixelData() {
		return mPixels;
	}

	public byte[] getyCompontent() {
		return yCompontent;
	}

	public byte[] getuCompontent() {
		return uCompontent;
	}

	public byte[] getvCompontent() {
		return vCompontent;
	}

	
}
