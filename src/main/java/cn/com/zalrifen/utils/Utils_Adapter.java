package cn.com.zalrifen.utils;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * View helpers for adapters.
 */
public class Utils_Adapter {

    /**
     * Sets the text size in raw pixels (e.g. from getDimension), so it is not scaled again by
     * the density or the user's font size.
     */
    public static void setTextSizeWithOutPixelDensity(TextView textView, float px) {
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }
}
