/*
 * Base for stream sources that run as a Runnable. It holds the play state, the stop flag, the
 * listeners and the pause settings that subclasses and their worker threads share. inkover
 * sequences connect, sendRequest and receiveData, and changeState stores a new state and forwards
 * it to the layout's listener.
 */
package cn.com.zalrifen.vedio;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.vedio.interfaces.OnStopVideoCompleteListener;

import com.common.view.MyRelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StreamParser implements Runnable {
	public enum PLAY_STATE {
		NORMAL,
		CONNECTING_FAIL,
		RECVINGDATAING,
		STOP,
		ERROR,
		PAUSE,
		RECVINGDATA_COMPLETE,
		FORBID
		}

	protected IEliumStreamListener listener;
	OnStopVideoCompleteListener onStopVideoCompleteListener;

	public OnStopVideoCompleteListener getOnStopVideoCompleteListener() {
		return onStopVideoCompleteListener;
	}

	public void setOnStopVideoCompleteListener(
			OnStopVideoCompleteListener onStopVideoCompleteListener) {
		this.onStopVideoCompleteListener = onStopVideoCompleteListener;
	}

	public abstract boolean connect();
	public abstract boolean sendRequest();
	public abstract void receiveData();
	public abstract void startQueue();
	public abstract void stop(boolean isHold);
	/**
	 * Once true, inkover does nothing and isPlaying returns false.
	 */
	public AtomicBoolean stoped = new AtomicBoolean(false);

	/**
	 * Only the two receiving states count as playing; PAUSE does not.
	 */
	public boolean isPlaying() {
		if (stoped.get())
			return false;

		switch (mState) {
		case RECVINGDATAING:
		case RECVINGDATA_COMPLETE:
			return true;
		case ERROR:
		case FORBID:
		case NORMAL:
		case CONNECTING_FAIL:
		case STOP:
		case PAUSE:
			return false;
		default:
			return false;
		}

	}

	/**
	 * Read by worker threads in their loop conditions and written by changeState from any thread.
	 */
	PLAY_STATE mState = PLAY_STATE.NORMAL;

	public PLAY_STATE getmState() {
		return mState;
	}

	/**
	 * Stores the state before notifying, so a listener calling getmState sees the new value.
	 */
	void changeState(PLAY_STATE stat, MyRelativeLayout layout) {
		ELog.i("changeState", "state="+stat);
		this.mState = stat;
		if (layout.getOnPlayStateChangeListener() != null) {
			layout.getOnPlayStateChangeListener().getCurPlayState(stat);
		}

	}

	/**
	 * 是否已经连接
	 */
	public boolean isConnecting = false;

	void inkover(MyRelativeLayout layout) {
		if (stoped.get())
			return;

		// A failed connect posts message 405 to the layout's handler through EMessage and marks
		// the parser stopped, skipping the request and receive steps.
		if (connect()) {
			sendRequest();
			receiveData();
		} else {
			EMessage.obtain(layout.mHandler, 0,
					405);
			stoped.set(true);
		}
	}

	protected void setListener(IEliumStreamListener l) {
		listener = l;
	}

	ILiveStateChangeListener mStateChangeListener;

	public void setLiveStateChangeListener(
			ILiveStateChangeListener stateChangeListener) {
		this.mStateChangeListener = stateChangeListener;
	}


	public boolean isConnecting() {
		return isConnecting;
	}

	/**
	 * Set by setPauseCommand; cleared by backtoNormal, by a subclass's stop, or by the render loop
	 * once enough frames are buffered.
	 */
	boolean mPausing = false;

	public void setPauseCommand() {
		mPausing = true;
	}

	public boolean isPausing() {
		return mPausing;
	}

	public void backtoNormal() {
		this.mPausing = false;
	}

	/**
	 * Seconds of buffered video needed before a paused render loop resumes, counted at 25 frames
	 * per second.
	 */
	int TIME_PAUSE = 4;

	public void setPauseValue(int mcPause) {
		TIME_PAUSE = mcPause;
	}
}
