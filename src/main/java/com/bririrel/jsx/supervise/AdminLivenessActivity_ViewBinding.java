/*
 * Links AdminLivenessActivity's xlvVLayout field to the XListView with id xlv_v_layout, and sets
 * the field back to null on unbind.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zalrifen.utils.views.XListView;

public class AdminLivenessActivity_ViewBinding implements Unbinder {
  private AdminLivenessActivity target;

  @UiThread
  public AdminLivenessActivity_ViewBinding(AdminLivenessActivity target) {
    // Given only the activity, the window's decor view is the root that gets searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminLivenessActivity_ViewBinding(AdminLivenessActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no view with that id or the view is not an
    // XListView.
    target.xlvVLayout = Utils.findRequiredViewAsType(source, R.id.xlv_v_layout, "field 'xlvVLayout'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminLivenessActivity target = this.target;
    // unbind works once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlvVLayout = null;
  }
}
