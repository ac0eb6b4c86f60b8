package cn.com.zalrifen.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.interfaces.ConstHost;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;

/**
 * Network look-ups shared by the screens.
 */
public class Utils_net {

    public interface OnGetFileServerAddrListener {
        void onGetFileServerAddr(FileServerAddr addr);
    }

    /**
     * Asks the web service (GET HOST_IP_WS + "Api/GetFileServer") for the file server on a pool
     * thread. Only a reply with result code 200 and an address reaches the listener, on the main
     * thread.
     */
    public static void getFileServerAddr(final Context context, final OnGetFileServerAddrListener listener) {
        UtilsTheadPool.runThead(new Runnable() {
            @Override
            public void run() {
                String url = UtilsCompleteNetUrl.completeUrl(ConstHost.HOST_IP_WS,
                        new String[]{"Api", "GetFileServer"}, new String[]{}, new String[]{});
                ELog.i("net_send", url);
                final FileServerAddr addr = new ToolsObjectWithNet().getObjectFromNetGson(context, url, FileServerAddr.class);
                if (addr == null || addr.getResultCode() != 200 || TextUtils.isEmpty(addr.getIpAddress())) {
                    ELog.e("getFileServerAddr", "no file server address");
                    return;
                }
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onGetFileServerAddr(addr);
                        }
                    });
                }
            }
        });
    }
}
