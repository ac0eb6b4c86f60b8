/*
 * Static wrappers over android.util.Log that turn each message into text with String.valueOf, so a
 * null prints as "null", and drop it while isDeBug is false.
 */
package cn.com.zalrifen.utils;

import android.util.Log;

/**
 * Log output of the library. Nothing is written while the debug switch is off.
 */
public class ELog {

    /**
     * Starts true, so messages are written until setDeBug(false) is called.
     */
    private static boolean isDeBug = true;

    public static void setDeBug(boolean deBug) {
        isDeBug = deBug;
    }

    public static void i(String tag, Object msg) {
        if (isDeBug) Log.i(tag, String.valueOf(msg));
    }

    public static void i(Class<?> clazz, Object msg) {
        // The tag is the class's simple name; a null clazz throws NullPointerException even while
        // logging is off.
        i(clazz.getSimpleName(), msg);
    }

    public static void d(String tag, Object msg) {
        if (isDeBug) Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        if (isDeBug) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        if (isDeBug) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg, Throwable tr) {
        if (isDeBug) Log.e(tag, String.valueOf(msg), tr);
    }
}
