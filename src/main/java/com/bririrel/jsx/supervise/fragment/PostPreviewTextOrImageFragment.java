/*
 * Shows a post preview either as a zoomable image or as plain text, depending on the fragment
 * arguments. When an image URL is given, the image is downloaded and its local file path is posted
 * to parentHandler; setData takes a String file path, decodes that file and shows it, and keeps
 * the path on the PhotoView. A long press on the image offers a save option, which copies the kept
 * file into the post picture folder under a timestamped name and asks the gallery to pick it up.
 * Outcomes are reported as messages to parentHandler.
 */
package com.bririrel.jsx.supervise.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.fragments.BaseFragment;

import com.common.view.Tools;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.interfaces.OnPopMenuClickListener;
import com.bririrel.jsx.supervise.tools.ShowPopMenu_ListView;

import helper.ImageLoader;
import helper.listener.IDownloadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.photoview.PhotoView;

/**
 * 展示文本 或者 图片方式的贴预览
 */
public class PostPreviewTextOrImageFragment extends BaseFragment {
    Unbinder unbinder;
    private String imageUrl;
    private String text;
    @BindView(R.id.iv_postpreviewimg)
    PhotoView ivPostpreviewimg;
    @BindView(R.id.tv_postperviewimg)
    TextView tvPostperviewimg;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_postpreviewtextorimage, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void setData(Object o) {
        super.setData(o);
        // The object must be a String path; any other type throws ClassCastException here.
        String imgfile = (String) o;
        // The path is stored on the view so the save action can later find the source file.
        ivPostpreviewimg.setImagePath(imgfile);
        ivPostpreviewimg.setImageBitmap(BitmapFactory.decodeFile(imgfile));
    }

    @Override
    public void initValues() {
        super.initValues();
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageUrl = bundle.getString("imgurl");
            text = bundle.getString("text");
        }

        // An image URL takes precedence. Text is shown only when there is no image URL, and when
        // neither is present both views are hidden.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.downloadImage(getMyActivity(), imageUrl,
                    new IDownloadResult(getMyActivity()) {
                        @Override
                        public void onResult(String file) {
                            // The download callback does not touch any views; it passes the file
                            // path on with message code 3.
                            EMessage.obtain(parentHandler, 3, file);
                        }
                    });
            ivPostpreviewimg.setVisibility(View.VISIBLE);
            tvPostperviewimg.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(text)) {
            tvPostperviewimg.setText(text);
            ivPostpreviewimg.setVisibility(View.GONE);
            tvPostperviewimg.setVisibility(View.VISIBLE);
        } else {
            ivPostpreviewimg.setVisibility(View.GONE);
            tvPostperviewimg.setVisibility(View.GONE);
        }

    }

    @Override
    public void findID() {

    }

    @Override
    public void setOnClick() {
        ivPostpreviewimg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ShowPopMenu_ListView<String> showpopMenu = new ShowPopMenu_ListView<>();
                showpopMenu.setOnPopMenuClickListener(new OnPopMenuClickListener<String>() {
                    @Override
                    public void onclickPosition(String content, int type, int position) {
                        String s = ivPostpreviewimg.getImagePath();
                        // No image path has been set on the view yet, so there is no file to copy
                        // and the user is asked to retry.
                        if (s == null){
                            EMessage.obtain(parentHandler, 2,"保存失败,请重试");
                            return ;
                        }
                        String file = savePic(s);
                        // savePic returns null on any failure, which skips the gallery refresh and
                        // reports failure; on success the message includes the saved path.
                        if (file != null) {
                            //保存到文件夹后,更新相册
                            Tools.updataGallery(getMyActivity(), file, true);
                        }
                        EMessage.obtain(parentHandler, 2, file == null ? "保存失败" : "保存成功\n" + file);

                    }
                });

                showpopMenu.showPop(getMyActivity(), view, new String[]{"保存"}, "保存图片?", false);
                return true;
            }
        });
    }

    /**
     * Copies the file at path s into Const.SAVE_POST_PIC, creating the folder when it is absent.
     * Returns the new file's absolute path, or null when opening or copying fails. The name is the
     * current time in milliseconds followed by .jpg, for example 1500000000000.jpg.
     */
    private String savePic(String s) {
        String savePic = System.currentTimeMillis() + ".jpg";
        File filePath = new File(Const.SAVE_POST_PIC);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File saveFile = new File(filePath, savePic);
        if (!saveFile.exists()) {
            try {
                // A failure here is only logged. Opening the output stream below also creates the
                // file, so the copy fails only if that open fails.
                saveFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File p = new File(s);

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveFile);
            fis = new FileInputStream(p);
            int len;
            byte[] buf = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of file; each write uses
            // only the len bytes actually read.
            while ((len = fis.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            return saveFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether the copy succeeded or not, so any stream that was opened gets closed.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; after this call ivPostpreviewimg and tvPostperviewimg are
        // null.
        unbinder.unbind();
    }
}
