/*
 * Binds the preview's ProgressBar and WebView by id into the fragment's fields and sets both back
 * to null on unbind, so the WebView must be destroyed before unbind is called.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;
import com.tencent.smtt.sdk.WebView;

public class PostPreviewWebFragment_ViewBinding implements Unbinder {
    private PostPreviewWebFragment target;

    @UiThread
    public PostPreviewWebFragment_ViewBinding(PostPreviewWebFragment target, View source) {
        this.target = target;

        target.pbPreview = Utils.findRequiredViewAsType(source, R.id.pb_preview, "field 'pbPreview'", ProgressBar.class);
        target.wvPostdetails2 = Utils.findRequiredViewAsType(source, R.id.wv_postdetails2, "field 'wvPostdetails2'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostPreviewWebFragment target = this.target;
        // A second unbind throws, so the fragment must unbind exactly once for each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbPreview = null;
        target.wvPostdetails2 = null;
    }
}
