/*
 * Binds UserFeedBackDetails' GridView field to the view with ID gd_userfeeddetails in the
 * activity's layout and clears it again in unbind. Only the two-argument constructor does the
 * lookup; the one-argument form passes the window's decor view as root.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserFeedBackDetails_ViewBinding implements Unbinder {
    private UserFeedBackDetails target;

    @UiThread
    public UserFeedBackDetails_ViewBinding(UserFeedBackDetails target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserFeedBackDetails_ViewBinding(UserFeedBackDetails target, View source) {
        this.target = target;

        target.gd_userfeeddetails = Utils.findRequiredViewAsType(source, R.id.gd_userfeeddetails, "field 'gd_userfeeddetails'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFeedBackDetails target = this.target;
        // Throws on a second call, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gd_userfeeddetails = null;
    }
}
