/*
 * Shows non-cancelable confirmation dialogs with two buttons, plus an app-update prompt built on
 * them. The full show overload skips showing when the context is an Activity that is finishing.
 * showUpdataApp sends the positive button either to DownLoadService or to an ACTION_VIEW intent,
 * depending on the update URL.
 */
package com.bririrel.jsx.supervise.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.VersionBean;
import com.bririrel.jsx.supervise.service.DownLoadService;

public class ShowWarningMsgBox {


    public static void show(Context context, String title, String message,
                            String sure, String cancel, DialogInterface.OnClickListener sureClick,
                            DialogInterface.OnClickListener cancelClick) {
        AlertDialog.Builder header = new AlertDialog.Builder(context);
        header.setTitle(title);
        header.setMessage(message);
        // Back key and outside touches do not close the dialog; a null listener on a button still
        // closes it.
        header.setCancelable(false);
        header.setPositiveButton(sure, sureClick);
        header.setNegativeButton(cancel, cancelClick);
        // Showing a dialog on the window of a finishing Activity can fail, so that case is
        // skipped.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                header.create().show();
            }
        } else {
            header.create().show();
        }
    }

    public static void show(Context context, String title, String message,
                            String sure, String cancel, DialogInterface.OnClickListener click) {
        // The cancel button gets no listener and only closes the dialog.
        show(context, title, message, sure, cancel, click, null);
    }

    public static void showUpdataApp(final Context context, String nowVersionName, final VersionBean serverVision) {

        ShowWarningMsgBox.show(context, "APP升级", "我们已经准备好了新的App版本,请升级体验\n当前版本:" + nowVersionName + "\n最新版本:" + serverVision.getVersion(), "确定", "取消", (dialog, which) -> {
            // An update URL ending in ".apk" is downloaded by DownLoadService; any other URL is
            // handed to whatever app handles ACTION_VIEW for it.
            if (serverVision.getUpdateURL().endsWith(".apk")) {
                Intent intent = new Intent(context, DownLoadService.class);
                // The download name is the app name with the server version appended directly
                // after it, with no separator.
                intent.putExtra("Key_App_Name", context.getResources().getString(R.string.app_name) + serverVision.getVersion());
                intent.putExtra("Key_Down_Url", serverVision.getUpdateURL());
                context.startService(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(serverVision.getUpdateURL()));
                context.startActivity(intent);
            }
        });
    }
}
