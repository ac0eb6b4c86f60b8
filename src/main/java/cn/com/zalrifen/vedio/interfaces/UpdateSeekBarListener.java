package cn.com.zalrifen.vedio.interfaces;

public interface UpdateSeekBarListener {
	/** current play position in seconds */
	void updateOneSecond(float curSec);
}
