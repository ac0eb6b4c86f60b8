package cn.com.zalrifen.vedio.interfaces;

public interface PTZStatusChangeListener {
	/** -1 unavailable, 0 off, 1 on */
	void getPTZStatus(int type);
}
