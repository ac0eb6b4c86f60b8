/*
 * Callback with one method and no arguments, for a long press.
 */
package cn.com.zalrifen.vedio.interfaces;

public interface OnMyRelativeLongClickListener {
	void OnLongClick();
}
