package cn.com.zalrifen.utils;

import android.text.TextUtils;

/**
 * String comparisons.
 */
public class UtilsText {

    /**
     * True when both are non-null and equal.
     */
    public static boolean isCommentStr(String a, String b) {
        return a != null && a.equals(b);
    }

    /**
     * Like isCommentStr, but null and "" count as the same (empty) text.
     */
    public static boolean isCommentStrIncludeNull(String a, String b) {
        if (TextUtils.isEmpty(a)) return TextUtils.isEmpty(b);
        return a.equals(b);
    }
}
