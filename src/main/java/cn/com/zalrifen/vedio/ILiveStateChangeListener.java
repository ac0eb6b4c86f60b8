package cn.com.zalrifen.vedio;

public interface ILiveStateChangeListener {
	/** Playing resumes after a buffering pause. */
	void nofityPlay();
}
