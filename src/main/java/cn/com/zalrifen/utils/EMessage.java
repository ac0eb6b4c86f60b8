package cn.com.zalrifen.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Builds a Message for the handler and sends it at once. An int third argument goes to arg1, any
 * other object to obj; with four arguments the third is arg1 and the fourth arg2 (int) or obj.
 * A null handler sends nothing.
 */
public class EMessage {

    public static void obtain(Handler handler, int what) {
        if (handler == null) return;
        handler.sendEmptyMessage(what);
    }

    public static void obtain(Handler handler, int what, Object obj) {
        if (handler == null) return;
        Message.obtain(handler, what, obj).sendToTarget();
    }

    public static void obtain(Handler handler, int what, int arg1) {
        if (handler == null) return;
        Message.obtain(handler, what, arg1, 0).sendToTarget();
    }

    public static void obtain(Handler handler, int what, int arg1, int arg2) {
        if (handler == null) return;
        Message.obtain(handler, what, arg1, arg2).sendToTarget();
    }

    public static void obtain(Handler handler, int what, int arg1, Object obj) {
        if (handler == null) return;
        Message.obtain(handler, what, arg1, 0, obj).sendToTarget();
    }
}
