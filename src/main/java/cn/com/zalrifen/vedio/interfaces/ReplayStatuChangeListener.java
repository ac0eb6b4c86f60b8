/*
 * Callback giving two availability flags, one cloud and one local.
 */
package cn.com.zalrifen.vedio.interfaces;

public interface ReplayStatuChangeListener {
	/** 0 available, 1 unavailable */
	void getCurReplayStatu(int canCloud, int canLoca);
}
