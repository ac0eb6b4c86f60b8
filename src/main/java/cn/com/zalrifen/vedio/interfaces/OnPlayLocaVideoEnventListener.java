/*
 * Callbacks for seeking to a given second, playing and pausing.
 */
package cn.com.zalrifen.vedio.interfaces;

public interface OnPlayLocaVideoEnventListener {
	void locaSeek(int sec);

	void locaPlay();

	void locaPause();
}
