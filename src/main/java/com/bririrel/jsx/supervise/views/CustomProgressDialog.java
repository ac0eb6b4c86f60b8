/*
 * A themed dialog that shows a centered loading layout, lets callers set its message in black
 * text, and dismisses itself whenever its window loses focus.
 */
package com.bririrel.jsx.supervise.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.bririrel.jsx.supervise.R;

public class CustomProgressDialog extends Dialog {

	private Context context;

	


	public CustomProgressDialog(Context context) {
		// Delegates with the CustomProgressDialog style, so both constructors set the same layout
		// and centering.
		this(context, R.style.CustomProgressDialog);
		this.context=context;
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		this.setContentView(R.layout.myprogressdialog_sup);
		/** 设置window属性 */
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		this.context=context;

	}

	/**
	 * 
	 * 设置提示文字
	 * 
	 * @param str
	 */
	public void setMsg(String str) {
		TextView tvLoadingmsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
		// If the layout has no message TextView, the call does nothing.
		if (tvLoadingmsg != null) {
			tvLoadingmsg.setTextColor(context.getResources().getColor(android.R.color.black));
			tvLoadingmsg.setText(str);
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {

		if (!hasFocus) {
			// 失去焦点时消失

			this.dismiss();
		}
	}

}
