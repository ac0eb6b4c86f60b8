/*
 * Stand-in for the old WeChat SDK's factory of IWXAPI. The WeChat app is looked up on the device
 * by its package name, as the SDK does; a request handed over is kept in lastSentReq and a shared
 * message is printed as one line (wechat: chat|moments TITLE URL), as WeChat would show what it got.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

public class WXAPIFactory {
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    /** The last request handed over to WeChat, null before any. */
    public static volatile BaseReq lastSentReq;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    private static class WXApi implements IWXAPI {
        private final Context context;

        WXApi(Context context) {
            this.context = context;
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
            return isWXAppInstalled();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !isWXAppInstalled()) return false;
            lastSentReq = req;
            if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req m = (SendMessageToWX.Req) req;
                System.out.println("wechat: " + (m.scene == SendMessageToWX.Req.WXSceneTimeline ? "moments " : "chat ") + m.message.title
                        + (m.message.mediaObject instanceof WXWebpageObject ? " " + ((WXWebpageObject) m.message.mediaObject).webpageUrl : ""));
            }
            return true;
        }
    }
}
