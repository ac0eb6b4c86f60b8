package cn.com.zalrifen.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture and screen size helpers.
 */
public class UtilsPic {

    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int Px2Dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** {width, height} in pixels of the activity's display area */
    public static int[] getwindwsWaH(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** {width, height} in pixels of the whole screen, system bars included */
    public static int[] getScreenWAH(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** rotation (0, 90, 180, 270) recorded in the picture's EXIF data */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales the bitmap down, keeping its proportions, to fit inside maxWidth x maxHeight.
     */
    public static Bitmap compressBitmapwithWH(Bitmap bitmap, float maxWidth, float maxHeight) {
        if (bitmap == null) return null;
        float scale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        if (scale >= 1f) return bitmap;
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** JPEG bytes of the bitmap, at most 100 KB */
    public static byte[] compressImage(Bitmap bitmap) {
        return compressImage(bitmap, 100);
    }

    /**
     * JPEG bytes of the bitmap, the quality lowered in steps of 10 until the size is at most
     * maxKb kilobytes (or the quality reaches 10).
     */
    public static byte[] compressImage(Bitmap bitmap, int maxKb) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024L && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * A power-of-two sample size (above 8: a multiple of 8) that brings the picture down to at most
     * maxNumOfPixels pixels and, if minSideLength > 0, its shorter side near minSideLength.
     * -1 leaves a limit out.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        if (minSideLength == 0) minSideLength = -1;
        double w = options.outWidth;
        double h = options.outHeight;
        int lower = maxNumOfPixels < 0 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upper = minSideLength < 0 ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        int initial;
        if (upper < lower) {
            initial = lower;
        } else if (maxNumOfPixels < 0 && minSideLength < 0) {
            initial = 1;
        } else {
            initial = minSideLength < 0 ? lower : upper;
        }
        if (initial <= 8) {
            int size = 1;
            while (size < initial) size <<= 1;
            return size;
        }
        return (initial + 7) / 8 * 8;
    }

    /** saves the bitmap as JPEG (the given quality) under a time-stamped name; its path or null */
    public static String loadPic2SD(Context context, Bitmap bitmap, int quality) {
        return savePic(context, bitmap, System.currentTimeMillis() + ".jpg", quality);
    }

    /** saves the bitmap as JPEG under the given name; its path or null */
    public static String loadPic2SD(Context context, Bitmap bitmap, String fileName) {
        return savePic(context, bitmap, fileName, 100);
    }

    private static String savePic(Context context, Bitmap bitmap, String fileName, int quality) {
        if (bitmap == null) return null;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), "pic");
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
