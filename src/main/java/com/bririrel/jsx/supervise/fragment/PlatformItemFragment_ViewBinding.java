/*
 * Binds the list view with id xlv_v_layout into the fragment's xlvAll field when it is
 * constructed, and sets that field back to null on unbind.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.R;

public class PlatformItemFragment_ViewBinding implements Unbinder {
    private PlatformItemFragment target;

    @UiThread
    public PlatformItemFragment_ViewBinding(PlatformItemFragment target, View source) {
        this.target = target;

        target.xlvAll = Utils.findRequiredViewAsType(source, R.id.xlv_v_layout, "field 'xlvAll'", XListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlatformItemFragment target = this.target;
        // The first unbind clears target, so a second call finds null and throws; each binding can
        // be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xlvAll = null;
    }
}
