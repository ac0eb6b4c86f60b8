/*
 * Callback giving an error's device index, error code and message.
 */
package cn.com.zalrifen.vedio.interfaces;

public interface OnVediplayErrorListener {
	void getError(int deviceIndex, int errorCode, String errorMsg);
}
