package cn.com.zalrifen.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes and reads single values of a SharedPreferences file by the value's type.
 */
public class UtilsSPWriteRead {

    public enum TYPE_SP_WRITE {
        BOOLEAN
    }

    public static void wirteInfoToSP(Context context, String spName, String key, Object value, TYPE_SP_WRITE type) {
        SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        if (type == TYPE_SP_WRITE.BOOLEAN) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.commit();
    }

    /**
     * The stored value, or false (BOOLEAN) when the key was never written.
     */
    public static Object readInfoFromSP(Context context, String spName, String key, TYPE_SP_WRITE type) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (type == TYPE_SP_WRITE.BOOLEAN) {
            return sp.getBoolean(key, false);
        }
        return sp.getString(key, null);
    }
}
