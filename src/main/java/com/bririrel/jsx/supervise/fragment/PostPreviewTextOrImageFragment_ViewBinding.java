/*
 * Looks up the preview's PhotoView and TextView by id in the inflated layout and stores them in
 * the fragment's fields; unbind sets both fields back to null.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

import uk.co.senab.photoview.PhotoView;

public class PostPreviewTextOrImageFragment_ViewBinding implements Unbinder {
    private PostPreviewTextOrImageFragment target;

    @UiThread
    public PostPreviewTextOrImageFragment_ViewBinding(PostPreviewTextOrImageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or the view has a different type, so
        // the layout must contain both ids with these view types.
        target.ivPostpreviewimg = Utils.findRequiredViewAsType(source, R.id.iv_postpreviewimg, "field 'ivPostpreviewimg'", PhotoView.class);
        target.tvPostperviewimg = Utils.findRequiredViewAsType(source, R.id.tv_postperviewimg, "field 'tvPostperviewimg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostPreviewTextOrImageFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPostpreviewimg = null;
        target.tvPostperviewimg = null;
    }
}
