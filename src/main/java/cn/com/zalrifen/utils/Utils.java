package cn.com.zalrifen.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.WindowManager;


/**
 * General helpers of the library.
 */
public class Utils {

    /**
     * Sets the alpha of the activity's window (1f = opaque), e.g. dimmed behind a dialog.
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        if (activity == null || activity.getWindow() == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * A background showing pressedRes while pressed and normalRes otherwise.
     */
    public static StateListDrawable setStateListDrawable(Context context, int normalRes, int pressedRes) {
        StateListDrawable drawable = new StateListDrawable();
        Drawable pressed = context.getResources().getDrawable(pressedRes);
        Drawable normal = context.getResources().getDrawable(normalRes);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

}
