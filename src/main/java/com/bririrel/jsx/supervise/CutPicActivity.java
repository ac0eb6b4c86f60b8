/*
 * Loads an image from a given path, shows it in a ClipImageLayout for cropping, and in addNewThis
 * writes the cropped result to a temporary JPEG. The new path is returned to the caller under
 * IMAGEPATH. The path, the size IMAGEWH and the ISMUSTGETPIC flag come from saved state when there
 * is any, otherwise from the intent, and onMySaveInstanceState stores them under the same keys. An
 * IMAGEWH of 1000 selects the unsized load; any other value is passed as both width and height. If
 * cropping gives nothing and the flag is set, a default head image is saved instead.
 */
package com.bririrel.jsx.supervise;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.activity.BaseActivity;

import com.common.view.Tools;
import com.bririrel.jsx.supervise.domain.MediaInfo;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.Jsx_UtilsPic;
import com.bririrel.jsx.supervise.views.ClipImageLayout;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * 该Activity继承了BaseActivity，用于获取头像图片后，对图片进行裁剪，该activity的作用是，被调用后，
 * 获取图片，裁剪图片，得到的图片路径通过setResult返回 传递参数的Key
 * <code>CutPicActivity.IMAGEPATH</code>
 */
public class CutPicActivity extends BaseActivity {
    /**
     * Key for a boolean; when it is true, a failed crop falls back to the default head image.
     */
    public static final String ISMUSTGETPIC = "ismustgetpic";
    /**
     * 传递要原图片路径的Key
     */
    public static final String IMAGEPATH = "cur_imagePath";
    /**
     * Key for the size. A missing value or 0 makes initView finish, and 1000 selects the load
     * without width and height.
     */
    public static final String IMAGEWH = "cur_imageWH";
    private String imagePath;
    private int imageWH;

    private ClipImageLayout cil_cut;
    private boolean isMustGetPic = false;// isMustGetPic 是否是必须要返回一张剪切过的图片，如果是true，则用失败时返回默认图片

    @Override
    public boolean isCanStartThisActivity() {
        // Starting is allowed only with an image path: this runs before initView reads it into imagePath.
        return getIntent().getStringExtra(IMAGEPATH) != null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cut);
        // Saved state wins over the intent, so a recreated activity keeps the values it saved
        // instead of re-reading the intent.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(IMAGEPATH);
            imageWH = savedInstanceState.getInt(IMAGEWH, 0);
            isMustGetPic = savedInstanceState.getBoolean(ISMUSTGETPIC);
        } else {
            imagePath = getIntent().getStringExtra(IMAGEPATH);
            imageWH = getIntent().getIntExtra(IMAGEWH, 0);
            isMustGetPic = getIntent().getBooleanExtra(ISMUSTGETPIC, false);
        }
        Log.i("mediaInfo", "CutPicActivity..path=" + imagePath);
        // Returning here skips findID, so cil_cut and the shown image stay unset.
        if (imagePath == null || imageWH == 0) {
            EMessage.obtain(parentHandler, 2, "请选择要裁剪的图片");
            finish();
            return;
        }
        findID();
    }

    @Override
    public void onMySaveInstanceState(Bundle bundle) {
        bundle.putInt(IMAGEWH, imageWH);
        bundle.putString(IMAGEPATH, imagePath);
        bundle.putBoolean(ISMUSTGETPIC, isMustGetPic);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void findID() {
        cil_cut = (ClipImageLayout) findViewById(R.id.cil_cut);
        byte[] bitmap = null;
        Jsx_UtilsPic jsx_utilsPic = new Jsx_UtilsPic();
        // For any value except 1000, imageWH is passed as both width and height, together with
        // 300.
        if (imageWH == 1000) {// 不压缩
            bitmap = jsx_utilsPic.loadBitmapFromFile(new MediaInfo(imagePath), false);
        } else
            bitmap = jsx_utilsPic.loadBitmapFromFile(new MediaInfo(imagePath), imageWH, imageWH, 300, false);
        // A load that yields no bytes posts a message and closes the screen without setting a
        // result.
        if (bitmap == null) {
            EMessage.obtain(parentHandler, 2, "请重试");
            finish();
            return;
        }
        Log.i("mediaInfo", "CutPicActivity..path..2=" + imagePath);
        // The loaded bytes are decoded into a Bitmap for the zoomable view.
        cil_cut.getmZoomImageView().setImageBitmap(BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length));
    }

    /**
     * Crops, saves with quality 100, reloads the saved file, then writes those bytes to a new file
     * named after the current millisecond with a .jpg suffix. RESULT_OK with IMAGEPATH is set only
     * when that write succeeds; otherwise the caller gets Android's default RESULT_CANCELED.
     */
    @Override
    protected void addNewThis() {
        super.addNewThis();
        String path = null;
        Bitmap tempbitmap = cil_cut.clip();
        // The default image is used only when clip returns null and the flag is set; without the
        // flag, a null crop returns no result.
        if (tempbitmap == null && isMustGetPic) {
            EMessage.obtain(parentHandler, 2, "无法保存图片,将使用默认头像");
            Logger.getLogger(getClass()).debug("CutPicActivity cil_cut.clip()=null  无法保存图片");
            tempbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_head_big);
        }

        if (tempbitmap != null) {
            path = UtilsPic.loadPic2SD(this, tempbitmap, 100);
            Jsx_UtilsPic jsx_utilsPic = new Jsx_UtilsPic();
            byte[] bitmap = null;
            // Sizes the reload to imageWH with 180 and true, unless imageWH is 1000.
            if (imageWH != 1000) {
                MediaInfo mediaInfo = new MediaInfo(path);
                bitmap = jsx_utilsPic.loadBitmapFromFile(mediaInfo, imageWH, imageWH, 180, true);
            } else
                bitmap = jsx_utilsPic.loadBitmapFromFile(new MediaInfo(path), false);
            String tempPath = Tools.createFiles(true, Const.TEMP_FILE, "" +
                    System.currentTimeMillis() + ".jpg");
            // If the temp file could not be created or the reload gave no bytes, nothing is
            // written.
            if (tempPath != null && bitmap != null) {
                FileOutputStream fos = null;
                boolean written = false;
                try {
                    fos = new FileOutputStream(tempPath);
                    fos.write(bitmap, 0, bitmap.length);
                    fos.flush();
                    written = true;
                } catch (FileNotFoundException e2) {
                    e2.printStackTrace();
                } catch (IOException e3) {
                    e3.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e4) {
                            // A failed close also clears written, so a path to a possibly
                            // incomplete file is never returned.
                            written = false;
                            e4.printStackTrace();
                        }
                    }
                }
                if (written) {
                    Intent i = new Intent();
                    i.putExtra(IMAGEPATH, tempPath);
                    setResult(RESULT_OK, i);
                }
            }
        }
        // Message 1 is posted and the screen closes on every path through this method, whether or
        // not a result was set.
        EMessage.obtain(parentHandler, 1);
        finish();
    }

    @Override
    public void childResume() {

    }

}
