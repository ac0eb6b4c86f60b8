/*
 * Finds four views by id under a root view, casts them to the expected types and stores them in
 * the SchoolDetailsInfoActivity fields; unbind sets those fields back to null.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SchoolDetailsInfoActivity_ViewBinding implements Unbinder {
    private SchoolDetailsInfoActivity target;

    @UiThread
    public SchoolDetailsInfoActivity_ViewBinding(SchoolDetailsInfoActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolDetailsInfoActivity_ViewBinding(SchoolDetailsInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.hslMsgpost         = Utils.findRequiredViewAsType(source, R.id.hsl_msgpost             , "field 'hslMsgpost'", HorizontalScrollView.class);
        target.iv_menu_schoolinfo = Utils.findRequiredViewAsType(source, R.id.iv_menu_schoolinfo, "field 'iv_menu_schoolinfo'", ImageView.class);
        target.iv_search_schoolinfo = Utils.findRequiredViewAsType(source, R.id.iv_search_schoolinfo, "field 'iv_search_schoolinfo'", ImageView.class);
        target.rl_title_schoolinfo    = Utils.findRequiredViewAsType(source, R.id.rl_title_schoolinfo    , "field 'rl_title_schoolinfo'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolDetailsInfoActivity target = this.target;
        // The first unbind clears target, so a second call throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hslMsgpost           = null;
        target.iv_menu_schoolinfo    = null;
        target.iv_search_schoolinfo=null;
        target.rl_title_schoolinfo    = null;
    }
}
