/*
 * Binds and releases the single title TextView of MoreCheckBoxAdapter.ViewHolder: the constructor
 * finds the view in the row and stores it in the holder, and unbind clears it again.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class MoreCheckBoxAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreCheckBoxAdapter.ViewHolder target;

  @UiThread
  public MoreCheckBoxAdapter$ViewHolder_ViewBinding(MoreCheckBoxAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitleGvMoreBox = Utils.findRequiredViewAsType(source, R.id.tv_title_gv_morebox, "field 'tvTitleGvMoreBox'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCheckBoxAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call finds null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleGvMoreBox = null;
  }
}
