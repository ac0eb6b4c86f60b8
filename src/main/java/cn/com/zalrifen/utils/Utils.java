package cn.com.zalrifen.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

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

    /**
     * Serializes obj into the file dirPath/fileName (folders are made, an old file replaced).
     */
    public static boolean saveObject(String dirPath, String fileName, Object obj) {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) return false;
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(new File(dir, fileName)));
            out.writeObject(obj);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads back an object saved by saveObject; null when there is none or it cannot be read.
     */
    public static Object getObject(String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        if (!file.exists()) return null;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
