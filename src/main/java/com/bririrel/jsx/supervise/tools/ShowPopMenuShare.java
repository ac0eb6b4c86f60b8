/*
 * Shows a share panel with four targets at the bottom of the screen and dims the host Activity
 * while the panel is open. showPop first works out an image path with loadICON2SDcard. It then
 * inflates the panel and attaches one click handler per target; each handler builds a fresh Share
 * with the same title, detail, URL and path. The PopupWindow is kept in a field, so calling
 * showPop again replaces that reference. backgroundAlpha dims the window to 0.5 when the panel
 * shows, and the dismiss listener sets it back to 1.
 */
package com.bririrel.jsx.supervise.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.com.zalrifen.utils.ELog;

import com.bririrel.jsx.supervise.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShowPopMenuShare {
    /**
     * Holds the most recent popup created by showPop; it is null until the first call.
     */
    private PopupWindow popupWindow;

    public ShowPopMenuShare() {
    }

    // 图片可解码则直接使用，否则把默认分享图标写到SD卡并返回其路径
    private String loadICON2SDcard(Context context, String iconURL) {
        try {
            // A path is used only if it decodes to a bitmap; an unreadable or missing file falls
            // through to the bundled icon.
            Bitmap bitmap = BitmapFactory.decodeFile(iconURL);
            ELog.i("loadICON2SDcard",iconURL);
            if (iconURL != null && bitmap != null) {
                return iconURL;
            } else {
                // The fallback is one fixed file on external storage, so every call overwrites the
                // same image; the old file is deleted first.
                iconURL = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/" + "icon_share" + ".jpg";
                File file = new File(iconURL);
                if (file.exists()) {
                    file.delete();
                }
                Bitmap bitmap2 = BitmapFactory.decodeResource(
                        context.getResources(), R.mipmap.icon_share);
                FileOutputStream outstream = new FileOutputStream(file);
                // Written as JPEG at quality 50 to keep the file small.
                bitmap2.compress(Bitmap.CompressFormat.JPEG, 50, outstream);
                outstream.flush();
                outstream.close();

                // The decoded bitmap is needed only for the write, so its memory is freed before
                // returning.
                if (!bitmap2.isRecycled() && bitmap2 != null)
                    bitmap2.recycle();
                return file.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If writing fails, the result is null, and that null path is then given to every share
        // call.
        return null;

    }

    public void showPop(final Activity context, View touchView, final String SHARE_TITLE, final String SHARE_DETAIL, final String SHARE_URL, final String iconURL) {
        // The path is resolved once when the panel opens, so all four targets share it and the
        // file is not rewritten on each click.
        final String imagePath = loadICON2SDcard(context, iconURL);
        View pop = View.inflate(context, R.layout.item_share, null);

        ImageView iv_share_weixin = (ImageView) pop.findViewById(R.id.iv_share_weixin);
        ImageView iv_share_friends = (ImageView) pop.findViewById(R.id.iv_share_friends);
        ImageView iv_share_qq = (ImageView) pop.findViewById(R.id.iv_share_qq);
        ImageView iv_share_qzone = (ImageView) pop.findViewById(R.id.iv_share_qzone);
        //微信分享
        iv_share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Share is built for each click, always with the host Activity.
                Share util = new Share(context);
                util.shareToWeiXin(SHARE_TITLE, SHARE_DETAIL, SHARE_URL, imagePath);
            }
        });
        //朋友圈分享
        iv_share_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share util = new Share(context);
                util.shareToFriends(SHARE_TITLE, SHARE_DETAIL, SHARE_URL, imagePath);
            }
        });
        //qq分享
        iv_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share util = new Share(context);
                util.shareToQQ(SHARE_TITLE, SHARE_DETAIL, SHARE_URL, imagePath);
            }
        });
        //qq空间分享
        iv_share_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share util = new Share(context);
                util.shareToQzone(SHARE_TITLE, SHARE_DETAIL, SHARE_URL, imagePath);
            }
        });

        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(pop);// 设置要显示的布局
        popupWindow.setFocusable(true);// 让popupWindow获取焦点
        popupWindow.setBackgroundDrawable(new ColorDrawable());// 注意 要是点击外部空白处弹框消息
        // 设置弹出窗体的动画效果
        popupWindow.setAnimationStyle(R.style.menushow);// 在style中定义
        // Applies the settings above before the popup is shown at the bottom of touchView.
        popupWindow.update();
        // Together with the background drawable, this lets a touch outside the panel dismiss it,
        // which also runs the dismiss listener.
        popupWindow.setOutsideTouchable(true);

        // 设置点击窗体外部使其消失
        popupWindow.showAtLocation(touchView, Gravity.BOTTOM, 0, 0);
        // 当弹出Popupwindow时，背景变半透明
        backgroundAlpha(context, (float) 0.5);

        // 添加Popupwindow关闭事件,设置背景透明度为不透明
        popupWindow.setOnDismissListener(new poponDismissListener(context));
    }

    /**
     * Changes the alpha of the whole Activity window, where 0 is transparent and 1 is opaque, so
     * everything behind the popup is dimmed, not just one area.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    // 设置popupwindow关闭事件
    class poponDismissListener implements PopupWindow.OnDismissListener {
        /**
         * The Activity whose window alpha is restored when the popup closes.
         */
        Activity context;

        public poponDismissListener(Activity context) {
            this.context = context;
        }

        @Override
        public void onDismiss() {
            // Restores full opacity however the popup was closed.
            backgroundAlpha(context, 1);
        }
    }

}
