/*
 * Loads an image file, shrinks it toward a target size, corrects its rotation with UtilsPic and
 * returns the compressed bytes. Each full loader first decodes only the bounds and returns null
 * when the file cannot be decoded, which the width or height of -1 signals. It then decodes a
 * downsampled bitmap and returns null if that decode runs out of memory. When no bitmap is left, a
 * grey placeholder of the target size is used instead.
 */
package com.bririrel.jsx.supervise.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.UtilsPic;

import com.bririrel.jsx.supervise.domain.MediaInfo;

public class Jsx_UtilsPic {
    /**
     * 加载一张图片，并对图片的大小进行了压缩
     *
     * @param pName    图片路径
     * @param picWidht 加载时图片的宽
     * @param picHight 加载时图片的高
     */
    public byte[] loadBitmapFromFile(String pName, int picWidht, int picHight) {
        // The int sizes widen to float, so this call goes to the (MediaInfo, float, float)
        // overload.
        return loadBitmapFromFile(new MediaInfo(pName), picWidht, picHight);
    }

    /**
     * 按指定的宽高压缩图片
     */
    public byte[] loadBitmapFromFile(MediaInfo dstMediaInfo, boolean answer) {
        // With answer true the target is 500 x 500; otherwise it is 1000 divided by
        // getHadCompressNum(). For example, a value of 2 also gives 500 x 500.
        float with = 500;
        float height = 500;
        if (!answer) {
            with = 1000 / dstMediaInfo.getHadCompressNum();//图片大小指定为这么大
            height = 1000 / dstMediaInfo.getHadCompressNum();//图片大小指定为这么大
        }
        return loadBitmapFromFile(dstMediaInfo, with, height);
    }

    public byte[] loadBitmapFromFile(MediaInfo dstMediaInfo, float answerWith, float answerHight)
            throws OutOfMemoryError {
        int degree = UtilsPic.readPictureDegree(dstMediaInfo.getPath_absolute());
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(dstMediaInfo.getPath_absolute(), options);
        final int width = options.outWidth;
        final int height = options.outHeight;
        if (width == -1 || height == -1) {
            return null;
        }
        BitmapFactory.Options dstOption = new BitmapFactory.Options();
        double wRatio = width / answerWith; // 算出宽的缩小倍数
        double hRatio = height / answerHight; // 算出高的缩小倍数
        // The smaller ratio is rounded up. For example, a 4000 x 3000 image with a 500 x 500
        // target gives wRatio 8 and hRatio 6, so the sample size is 6.
        dstOption.inSampleSize = (int) Math.ceil(wRatio < hRatio ? wRatio : hRatio);// 选择较小的缩小倍数
        options.inJustDecodeBounds = false;
        Bitmap tmps = null;
        try {
            tmps = BitmapFactory.decodeFile(dstMediaInfo.getPath_absolute(), dstOption);
            if (tmps == null) {
                return null;
            }
            final int wScale = tmps.getWidth();
            final int hScale = tmps.getHeight();
            // If either side is still at least the target size, for example 666 x 500 after
            // sampling by 6, UtilsPic scales the bitmap again.
            if (wScale >= answerWith || hScale >= answerHight) {
                tmps = UtilsPic.compressBitmapwithWH(tmps, answerWith, answerHight);// 宽高压缩，比例压缩
            }
        } catch (OutOfMemoryError e) {
            return null;
        }
        Bitmap bp;
        // Here tmps can be null only if compressBitmapwithWH returned null, because a failed
        // decode already returned at the check above.
        if (tmps == null) {
            tmps = Bitmap.createBitmap((int) answerWith, (int) answerHight, Bitmap.Config.RGB_565);
            Canvas c = new Canvas(tmps);
            c.drawColor(Color.GRAY);
            bp = tmps;
        } else {
            // The bitmap is copied to a mutable RGB_565 bitmap before rotation and compression.
            bp = tmps.copy(Bitmap.Config.RGB_565, true);
        }
        // 判断图片的旋转角度
        bp = UtilsPic.rotateBitmap(bp, degree);
        return UtilsPic.compressImage(bp);
    }


    /**
     * This variant computes the sample size with UtilsPic.computeSampleSize from a pixel budget of
     * picWidht * picHight. isForce stretches the result to exactly picWidht x picHight, ignoring
     * the aspect ratio, and size is passed on to compressImage.
     */
    public byte[] loadBitmapFromFile(MediaInfo dstMediaInfo, int picWidht, int picHight, int size, boolean isForce) throws OutOfMemoryError {
        int degree = UtilsPic.readPictureDegree(dstMediaInfo.getPath_absolute());
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(dstMediaInfo.getPath_absolute(), options);
        final int width = options.outWidth;
        final int height = options.outHeight;
        ELog.i("inSampleSize", "width=" + width + ",height=" + height);
        if (width == -1 || height == -1) {
            return null;
        }
        // The same options object is reused for the real decode, with its bounds fields already
        // filled by the first pass.
        options.inJustDecodeBounds = false;
        options.inSampleSize = UtilsPic.computeSampleSize(options, -1, picWidht * picHight);
        ELog.i("inSampleSize", "dstOption.inSampleSize=" + options.inSampleSize + ",Thread.currentThread().getCategoryID()=" + Thread.currentThread().getId()
                + "dstOption.outWidth=" + options.outWidth + ",dstOption.outWidth=" + options.outWidth);
        Bitmap tmps = null;
        try {
            tmps = BitmapFactory.decodeFile(dstMediaInfo.getPath_absolute(), options);
        } catch (OutOfMemoryError e) {
            return null;
        }

        Bitmap bp = null;
        if (tmps == null) {
            tmps = Bitmap.createBitmap(picWidht, picHight, Bitmap.Config.RGB_565);
            Canvas c = new Canvas(tmps);
            c.drawColor(Color.GRAY);
            bp = tmps;
        } else if (isForce) {// 强制压缩
            // The final false turns off filtering, so the scaling is faster but rougher.
            bp = Bitmap.createScaledBitmap(tmps, picWidht, picHight, false);
        } else {
            bp = tmps;
        }
        // 判断图片的旋转角度
        bp = UtilsPic.rotateBitmap(bp, degree);
        return UtilsPic.compressImage(bp, size);
    }

}
