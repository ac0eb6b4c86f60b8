/*
 * Wraps the WeChat and QQ SDKs to share web pages and to start WeChat login for a single Activity.
 * Each share method first calls shareJumpStart on the caller's thread, then builds the request on
 * a pool thread and calls shareJumpCompleted right after handing the request to the SDK, not when
 * the user comes back. WeChat paths go through regTWx: it creates a fresh IWXAPI, keeps it only if
 * WeChat is installed and supports the API, and registers the app id. QQ paths hand the SDK call
 * to the UI thread, and only a successful onComplete sends the completion broadcast.
 */
package com.bririrel.jsx.supervise.tools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.UtilsTheadPool;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.interfaces.OnCallBackOtherAppSuccessListener;
import com.bririrel.jsx.supervise.receiver.CallBackOtherAppSuccessReceiver;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class Share {
    private IWXAPI mIwxapi;
    private Activity act;
    private Tencent mTencent;

    private OnShareJumpCompleteListener onShareJumpCompleteListener;

    /**
     * The broadcast action is the canonical name of CallBackOtherAppSuccessReceiver, and the extra
     * carries the SHARE marker under OnCallBackOtherAppSuccessListener.TAG.
     */
    final void sendBroadCastComplete() {
        // tells the registered CallBackOtherAppSuccessReceiver that the share went through
        Intent intent = new Intent(CallBackOtherAppSuccessReceiver.class.getCanonicalName());
        intent.putExtra(OnCallBackOtherAppSuccessListener.TAG, OnCallBackOtherAppSuccessListener.SHARE);
        act.sendBroadcast(intent);
    }

    public Tencent getmTencent() {
        return mTencent;
    }

    /**
     * regTWx may set mIwxapi to null, so the login request is sent only when WeChat is installed
     * and supports the API.
     */
    public void LoginByWeiXin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "carjob_wx_login";
        regTWx();
        if (null != mIwxapi) {
            mIwxapi.sendReq(req);
        }
    }


    public static enum ShareType {
        QQ, WEIXIN, QZONE, FRIENDS;
    }

    public class ShareInFo {
        /**
         * 微信开放平台审核通过的应用APPID
         */
        public static final String WEIXIN_APPID = "YOUR_WEIXIN_APP_ID";
        static final String QQ_APPID = "YOUR_QQ_APP_ID";
    }


    /**
     * isInstasllWeixin must run first because it assigns mIwxapi. Reading isWXAppSupportAPI before
     * it would use the previous handle, which is null on the first call.
     */
    private IWXAPI getMiwxapi() {
        boolean installed = isInstasllWeixin();
        boolean supportApi = mIwxapi.isWXAppSupportAPI();
        if (installed && supportApi) {
            return mIwxapi;
        } else {
            return null;
        }
    }

    /**
     * GET_UNINSTALLED_PACKAGES also finds the QQ package when it was uninstalled but its data was
     * kept. NameNotFoundException means it is not present.
     */
    private boolean isInstallQQ() {
        try {
            act.getPackageManager().getApplicationInfo("com.tencent.mobileqq", PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public Share(Activity act) {
        this.act = act;
        // One Tencent instance is created per Share and reused by both QQ share methods.
        mTencent = Tencent.createInstance(ShareInFo.QQ_APPID, act);//TODO 修改APPID
    }

    /**
     * 是否安装了微信
     */
    private boolean isInstasllWeixin() {
        // Every call replaces mIwxapi with a newly created handle.
        mIwxapi = WXAPIFactory.createWXAPI(act, "YOUR_WEIXIN_APP_ID", true);
        return mIwxapi.isWXAppInstalled();
    }

    /**
     * 注册到微信
     */
    private void regTWx() {
        mIwxapi = getMiwxapi();
        // The toast is posted to the UI thread because regTWx also runs on pool threads inside the
        // WeChat share methods.
        if (mIwxapi == null) {// 如果为空，说明微信客户端没有安装，不安股版本太低，微信都不能用
            act.runOnUiThread(() -> Toast.makeText(act, "微信客户端没有安装，或者版本过低，请升级后再试.", Toast.LENGTH_SHORT).show());
        }
        if (mIwxapi == null) {
            return;
        }
        //将应用的appid注册到微信
        mIwxapi.registerApp(ShareInFo.WEIXIN_APPID);
    }

    /**
     * 分享消息到朋友圈
     *
     * @param title
     * @param summary
     * @param targetUrl
     * @param imgUrl
     */
    void shareToFriends(String title, String summary, String targetUrl, String imgUrl) {

        if (null != onShareJumpCompleteListener) {
            onShareJumpCompleteListener.shareJumpStart(ShareType.FRIENDS);
        }
        // Registration, bitmap decoding and JPEG compression all run off the calling thread.
        UtilsTheadPool.runThead(() -> {
            //注册APP
            regTWx();
            //初始化一个 WXWebpageObject 对象，填写分享的网页地址
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = targetUrl;
            //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = summary;
            // imgUrl is read as a local file path; if it cannot be decoded, the message is sent
            // without a thumbnail.
            Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
            if (null != bitmap) {
                msg.thumbData = compressImage(bitmap);
            }
            //构造一个 Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            //transaction用于唯一标识一个请求
            req.transaction = buildTransaction("webpage");
            req.message = msg;

            //调用 api 接口发送数据到微信
            //表示发送到朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            if (null != mIwxapi) {
                mIwxapi.sendReq(req);
            }
            // This runs even when mIwxapi is null and nothing was sent.
            if (null != onShareJumpCompleteListener) {
                onShareJumpCompleteListener.shareJumpCompleted(ShareType.FRIENDS);
            }
        });
    }

    /**
     * 分享消息给朋友
     *
     * @param title
     * @param summary
     * @param targetUrl
     * @param imgUrl
     */
    public void shareToWeiXin(String title, String summary, String targetUrl, String imgUrl) {
        if (null != onShareJumpCompleteListener) {
            onShareJumpCompleteListener.shareJumpStart(ShareType.WEIXIN);
        }
        // Same steps as shareToFriends, except that the scene is a single chat instead of the
        // timeline.
        UtilsTheadPool.runThead(() -> {
            //注册APP
            regTWx();
            //初始化一个 WXWebpageObject 对象，填写分享的网页地址
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = targetUrl;
            //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = summary;

            Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
            if (null != bitmap) {
                msg.thumbData = compressImage(bitmap);
            }

            //构造一个 Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            //transaction用于唯一标识一个请求
            req.transaction = buildTransaction("webpage");
            req.message = msg;

            //调用 api 接口发送数据到微信
            req.scene = SendMessageToWX.Req.WXSceneSession;//发送给朋友
            if (null != mIwxapi) {
                mIwxapi.sendReq(req);
            }
            if (null != onShareJumpCompleteListener) {
                onShareJumpCompleteListener.shareJumpCompleted(ShareType.WEIXIN);
            }
        });
    }

    /**
     * Unlike the WeChat paths, missing QQ stops here before the listener is notified.
     */
    void shareToQzone(String title, String summary, String targetUrl, String imgUrl) {
        if (!isInstallQQ()) {
            act.runOnUiThread(() -> Toast.makeText(act, "还没有安装QQ,安装后重试", Toast.LENGTH_SHORT).show());
            return;
        }
        if (null != onShareJumpCompleteListener) {
            onShareJumpCompleteListener.shareJumpStart(ShareType.QZONE);
        }
        UtilsTheadPool.runThead(() -> {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            ArrayList<String> imageUrls = new ArrayList<String>();
            // Qzone takes the image as a list, while shareToQQ passes a single imageUrl string.
            imageUrls.add(imgUrl);
            params.putStringArrayList("imageUrl", imageUrls);
            ELog.i("putStringArrayList", imageUrls.toString());
            params.putString("targetUrl", targetUrl);
            // The SDK call is posted to the UI thread. Cancel and error are ignored here, and only
            // onComplete broadcasts.
            act.runOnUiThread(() -> mTencent.shareToQzone(act, params, new IUiListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onComplete(Object arg0) {
                    sendBroadCastComplete();
                }

                @Override
                public void onError(UiError arg0) {
                }
            }));
            // This fires right after the SDK call is posted, before the user has finished the
            // share.
            if (null != onShareJumpCompleteListener) {
                onShareJumpCompleteListener.shareJumpCompleted(ShareType.QZONE);
            }
        });
    }

    public void shareToQQ(String title, String summary, String targetUrl, String imgUrl) {
        if (!isInstallQQ()) {
            act.runOnUiThread(() -> Toast.makeText(act, "还没有安装QQ,安装后重试", Toast.LENGTH_SHORT).show());
            return;
        }
        if (null != onShareJumpCompleteListener) {
            onShareJumpCompleteListener.shareJumpStart(ShareType.QQ);
        }
        UtilsTheadPool.runThead(() -> {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", targetUrl);
            params.putString("imageUrl", imgUrl);
            params.putInt("cflag", 2);
            params.putString("appName", act.getResources().getString(R.string.app_name));
            act.runOnUiThread(() -> mTencent.shareToQQ(act, params, new IUiListener() {
                @Override
                public void onError(UiError arg0) {
                    ELog.i("MyIUiListener", "onError..arg0=" + arg0.errorDetail + "," + arg0.errorMessage + "," + arg0.errorCode);
                }

                @Override
                public void onComplete(Object arg0) {
                    sendBroadCastComplete();
                    ELog.i("MyIUiListener", "onComplete");
                }

                @Override
                public void onCancel() {
                    ELog.i("MyIUiListener", "onCancel");
                }
            }));
            if (null != onShareJumpCompleteListener) {
                onShareJumpCompleteListener.shareJumpCompleted(ShareType.QQ);
            }
        });
    }

    private String buildTransaction(final String type) {
        // A null type gives only the current milliseconds; otherwise the type is prefixed, e.g.
        // "webpage" + millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Compresses to JPEG until the result is at most 30 KB.
     */
    private byte[] compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass uses quality 80; each loop pass clears the output and encodes again, one
        // quality step lower starting from 99, while the size exceeds 30720 bytes.
        image.compress(Bitmap.CompressFormat.JPEG, 80, baos);//质量压缩方法，把压缩后的数据存放到baos中
        int options = 100;

        while (baos.toByteArray().length > 30 * 1024) {
            baos.reset();//重置baos即清空baos
            options--;
            if (options == 1) {
                break;
            }
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        return baos.toByteArray();
    }


    /**
     * Implemented by callers to hear when a share is about to leave the app and when its request
     * has been handed to the SDK.
     */
    public static interface OnShareJumpCompleteListener {
        void shareJumpStart(ShareType shareType);//当跳转到分享页面

        void shareJumpCompleted(ShareType shareType);//返回到app中
    }

    public void setOnShareJumpCompleteListener(OnShareJumpCompleteListener onShareJumpCompleteListener) {
        this.onShareJumpCompleteListener = onShareJumpCompleteListener;
    }
}
