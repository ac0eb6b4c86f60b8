/*
 * Shows a non-cancelable alert with an OK button and an optional cancel button. The most recently
 * created dialog is kept in a static field so hidden() can dismiss it later.
 */
package cn.com.zalrifen.utils.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class ShowWarningMsgBox {
	private static AlertDialog alertDialog;

	public static void show(Context context, String title, String msg,
			String ok, String cancle, DialogInterface.OnClickListener click_Ok,
			DialogInterface.OnClickListener click_Cancle) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		// Not cancelable, so the back key or an outside touch does not close the dialog; only a
		// button or hidden() does.
		dialog.setCancelable(false);
		dialog.setPositiveButton(ok, click_Ok);
		// Empty or null cancel text leaves out the negative button; the shorter overloads pass
		// null for it.
		if (!TextUtils.isEmpty(cancle)) {
			dialog.setNegativeButton(cancle, click_Cancle);
		}
		alertDialog = dialog.create();
		// For an Activity that is already finishing, the dialog is created and stored but not
		// shown.
		if (context instanceof Activity) {
			if (!((Activity) context).isFinishing()) {
				alertDialog.show();
			}
		} else {
			alertDialog.show();
		}
	}

	public static void hidden() {
		if (alertDialog != null)
			alertDialog.dismiss();
	}

	public static void show(Context context, String title, String msg,
			String ok, String cancle, DialogInterface.OnClickListener click_Ok) {
		show(context, title, msg, ok, cancle, click_Ok, null);
	}

	public static void show(Context context, String title, String msg,
			String ok, DialogInterface.OnClickListener click_Ok) {
		show(context, title, msg, ok, null, click_Ok, null);
	}
}
