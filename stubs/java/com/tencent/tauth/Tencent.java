/*
 * Stand-in for the QQ SDK's entry point. A share is handed over at once: its parameters are kept
 * in lastShareParams (lastShareTarget says QQ or QZONE), printed as one line (qq: QQ|QZONE TITLE
 * URL), as QQ would show what it got, and the listener is answered. Without the
 * QQ app on the device the listener gets onError, as no QQ could take the share.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /** The last share handed over, null before any. */
    public static volatile Bundle lastShareParams;
    public static volatile String lastShareTarget;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "QQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "QZONE", params, listener);
    }

    private void share(Activity activity, String target, Bundle params, IUiListener listener) {
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (listener != null) listener.onError(new UiError(-6, "QQ is not installed", target));
            return;
        }
        lastShareTarget = target;
        lastShareParams = new Bundle(params);
        System.out.println("qq: " + target + " " + params.getString("title") + " " + params.getString("targetUrl"));
        if (listener != null) {
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
            } catch (JSONException ignored) {
            }
            listener.onComplete(response);
        }
    }
}
