package cn.com.zalrifen.vedio.interfaces;

public interface DownLoadStatuChangeListener {
	/** -1 unavailable, 0 available, 1 recording, 3 saved, 4 failed to start */
	void getCurDownLoadStatus(int status);
}
