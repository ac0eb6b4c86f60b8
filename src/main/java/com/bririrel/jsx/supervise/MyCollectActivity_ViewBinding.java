/*
 * Binds MyCollectActivity's radio group field and routes taps on the back control to
 * onViewClicked, undoing both on unbind.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCollectActivity_ViewBinding implements Unbinder {
    private MyCollectActivity target;

    /**
     * Kept so unbind can remove the click listener set on this view.
     */
    private View backView;

    @UiThread
    public MyCollectActivity_ViewBinding(MyCollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
        this.target = target;

        target.rgMycollect = Utils.findRequiredViewAsType(source, R.id.rg_mycollect, "field 'rgMycollect'", RadioGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_onepro_mycollect, "method 'onViewClicked'");
        backView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgMycollect = null;

        // Removing the listener stops the view from calling back into the activity after unbind.
        backView.setOnClickListener(null);
        backView = null;
    }
}
