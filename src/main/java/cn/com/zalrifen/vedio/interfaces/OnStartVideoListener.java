package cn.com.zalrifen.vedio.interfaces;

public interface OnStartVideoListener {
	/** the first frame of a run was shown */
	void startVideo();

	/** the first frame of a run was shown on the device at this index */
	void startVideo(int currentPlayIndex);
}
