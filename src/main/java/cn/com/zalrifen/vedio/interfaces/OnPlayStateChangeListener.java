package cn.com.zalrifen.vedio.interfaces;

import cn.com.zalrifen.vedio.StreamParser;

public interface OnPlayStateChangeListener {
	/** called on the thread that changed the state */
	void getCurPlayState(StreamParser.PLAY_STATE state);
}
