/*
 * Binds SchoolAllICActivity's list field to the XListView with id xlv_v_layout, searching from the
 * window's decor view unless another root view is passed.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zalrifen.utils.views.XListView;

public class SchoolAllICActivity_ViewBinding implements Unbinder {
  private SchoolAllICActivity target;

  @UiThread
  public SchoolAllICActivity_ViewBinding(SchoolAllICActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolAllICActivity_ViewBinding(SchoolAllICActivity target, View source) {
    this.target = target;

    target.xlvVLayout = Utils.findRequiredViewAsType(source, R.id.xlv_v_layout, "field 'xlvVLayout'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolAllICActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing the field again.
    this.target = null;

    target.xlvVLayout = null;
  }
}
