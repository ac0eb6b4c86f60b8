package com.bririrel.jsx.supervise.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import uk.co.senab.photoview.PhotoView;

/**
 * PhotoView that loads its picture from a URL through Fresco's pipeline.
 */
public class MyPhotoView extends PhotoView {

    public MyPhotoView(Context context) {
        super(context);
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the picture at uri and shows it. loadingView, if given, is shown while loading and
     * hidden when the load ends, whether it worked or not.
     */
    public void setImageUri(String uri, final View loadingView) {
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, getContext());
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (loadingView != null) loadingView.setVisibility(View.GONE);
                // The pipeline recycles its bitmap after this call, so a copy is shown.
                if (bitmap != null && !bitmap.isRecycled()) {
                    setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (loadingView != null) loadingView.setVisibility(View.GONE);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
