/*
 * Fills the single title TextView of an AdminLivenessAdapter.ViewHolderOneTitle from an inflated
 * row and clears it on unbind.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class AdminLivenessAdapter$ViewHolderOneTitle_ViewBinding implements Unbinder {
  private AdminLivenessAdapter.ViewHolderOneTitle target;

  @UiThread
  public AdminLivenessAdapter$ViewHolderOneTitle_ViewBinding(
      AdminLivenessAdapter.ViewHolderOneTitle target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not a TextView.
    target.tvItem1TitleAdminliveness = Utils.findRequiredViewAsType(source, R.id.tv_item_1_title_adminliveness, "field 'tvItem1TitleAdminliveness'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminLivenessAdapter.ViewHolderOneTitle target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem1TitleAdminliveness = null;
  }
}
