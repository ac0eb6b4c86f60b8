/*
 * Stand-in for the old WeChat SDK's factory of IWXAPI. The WeChat app is looked up on the device
 * by its package name, as the SDK does; a request handed over is kept in lastSentReq (with the
 * app id in lastRegisteredAppId), since no WeChat app here takes it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

public class WXAPIFactory {
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    /** The last request handed over to WeChat, null before any. */
    public static volatile BaseReq lastSentReq;
    public static volatile String lastRegisteredAppId;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId);
    }

    private static class WXApi implements IWXAPI {
        private final Context context;
        private String appId;

        WXApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }

        @Override
        public boolean registerApp(String appId) {
            if (!isWXAppInstalled()) return false;
            this.appId = appId;
            lastRegisteredAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !isWXAppInstalled()) return false;
            lastSentReq = req;
            return true;
        }
    }
}
