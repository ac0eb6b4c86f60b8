package com.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The confirm and cancel buttons under the replay calendar; each carries its tag, by which the
 * click listener tells them apart.
 */
public class CusCalenderViewVButton extends LinearLayout {
	/** tags[0] confirms the picked date and time, tags[1] closes the calendar */
	public static final String[] tags = { "confirm", "cancel" };
	private static final String[] texts = { "确定", "取消" };

	public CusCalenderViewVButton(Context context, View.OnClickListener listener) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		for (int i = 0; i < tags.length; i++) {
			Button button = new Button(context);
			button.setText(texts[i]);
			button.setTag(tags[i]);
			button.setOnClickListener(listener);
			addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
