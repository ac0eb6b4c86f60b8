package cn.com.zalrifen.vedio.interfaces;

public interface OnGetCurVideoWidthAndHeightListener {
	/** real size of the decoded video */
	void getRealWAH(int width, int height);
}
