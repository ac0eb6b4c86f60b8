/*
 * Fills the three view fields of MoreCheckBox by looking up their IDs in a source view and casting
 * each one to its field type, and sets them back to null on unbind. Each lookup is given a field
 * description for ButterKnife's error reporting.
 */
package com.bririrel.jsx.supervise.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class MoreCheckBox_ViewBinding implements Unbinder {
  private MoreCheckBox target;

  @UiThread
  public MoreCheckBox_ViewBinding(MoreCheckBox target) {
    // Looks the IDs up inside the target view itself.
    this(target, target);
  }

  @UiThread
  public MoreCheckBox_ViewBinding(MoreCheckBox target, View source) {
    this.target = target;

    target.tvTitleMorebox = Utils.findRequiredViewAsType(source, R.id.tv_title_morebox, "field 'tvTitleMorebox'", TextView.class);
    target.tvAllMorebox = Utils.findRequiredViewAsType(source, R.id.tv_all_morebox, "field 'tvAllMorebox'", TextView.class);
    target.gvChildMorebox = Utils.findRequiredViewAsType(source, R.id.gv_child_morebox, "field 'gvChildMorebox'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCheckBox target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMorebox = null;
    target.tvAllMorebox = null;
    target.gvChildMorebox = null;
  }
}
