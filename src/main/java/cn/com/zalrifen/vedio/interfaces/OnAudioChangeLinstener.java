/*
 * Callback taking one flag that says whether there is audio.
 */
package cn.com.zalrifen.vedio.interfaces;

public interface OnAudioChangeLinstener {
	void getCurVedio(boolean hasAudio);
}
