/*
 * Binds PingTestActivity's start button, result text and address text by id, and clears them on
 * unbind. Each lookup throws if the view is missing or of the wrong type.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PingTestActivity_ViewBinding implements Unbinder {
    private PingTestActivity target;

    @UiThread
    public PingTestActivity_ViewBinding(PingTestActivity target) {
        // Searches the activity's whole window, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PingTestActivity_ViewBinding(PingTestActivity target, View source) {
        this.target = target;

        target.tvStartPing = Utils.findRequiredViewAsType(source, R.id.tv_start_ping, "field 'tvStartPing'", Button.class);
        target.tvResultPing = Utils.findRequiredViewAsType(source, R.id.tv_result_ping, "field 'tvResultPing'", TextView.class);
        target.tvMsaddrPing = Utils.findRequiredViewAsType(source, R.id.tv_msaddr_ping, "field 'tvMsaddrPing'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PingTestActivity target = this.target;
        // A second unbind throws; dropping the target first releases the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStartPing = null;
        target.tvResultPing = null;
        target.tvMsaddrPing = null;
    }
}
