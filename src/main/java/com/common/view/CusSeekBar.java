package com.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * The replay bar of MyRelativeLayout, over the seconds of the replayed time. It takes no touch
 * while the stream is not playing (setSeekabled(false)).
 */
public class CusSeekBar extends SeekBar {
	private boolean seekabled = true;

	public CusSeekBar(Context context) {
		super(context);
	}

	public CusSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CusSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setSeekabled(boolean seekabled) {
		this.seekabled = seekabled;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return seekabled && super.onTouchEvent(event);
	}
}
