package cn.com.zalrifen.vedio.interfaces;

public interface OnGetRealVideoWHListener {
	/** called once, on the first frame the decoder gives a size for */
	void getVideoWidthAndHeight(int width, int height);
}
