package cn.com.zalrifen.vedio.interfaces;

public interface UpdateSeekBarWithFrameInfoListener {
	/** pts in milliseconds of the frame just taken and the index of the part it comes from */
	void onUploadFrameInfo(long framePts, int fileIndex);
}
