/*
 * Looks up the one total TextView of an AdminLivenessAdapter.ViewHolderTotal in an inflated row
 * and releases it on unbind.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class AdminLivenessAdapter$ViewHolderTotal_ViewBinding implements Unbinder {
  private AdminLivenessAdapter.ViewHolderTotal target;

  @UiThread
  public AdminLivenessAdapter$ViewHolderTotal_ViewBinding(AdminLivenessAdapter.ViewHolderTotal target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the exception raised when the id is missing or is not
    // a TextView.
    target.tvItemTotalAdminliveness = Utils.findRequiredViewAsType(source, R.id.tv_item_total_adminliveness, "field 'tvItemTotalAdminliveness'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminLivenessAdapter.ViewHolderTotal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.tvItemTotalAdminliveness = null;
  }
}
