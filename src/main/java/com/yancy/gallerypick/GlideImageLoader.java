/*
 * Shows an image for the gallery picker with Glide: the path is loaded against the given context,
 * a default icon is shown until it arrives, and the result is centre-cropped into the view.
 */
package com.yancy.gallerypick;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

public class GlideImageLoader implements ImageLoader {

    private static final String TAG = "GlideImageLoader";

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView imageView, int width, int height) {
        Glide.with(context)
                .load(path)
                .placeholder(R.mipmap.icon_default_img)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
