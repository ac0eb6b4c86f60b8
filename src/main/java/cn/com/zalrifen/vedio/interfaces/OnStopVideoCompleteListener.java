/*
 * Callbacks for when a stop begins and when it has finished.
 */
package cn.com.zalrifen.vedio.interfaces;

public interface OnStopVideoCompleteListener {
	void onStopStart();

	void onStopComplete();
}
