/*
 * Copies the four text cells and the row container of an AdminLivenessAdapter.ViewHolderItem out
 * of an inflated row view, and clears them again. The constructor fills the holder's fields from
 * the source view. unbind nulls the same fields and drops the holder reference, so each instance
 * can be bound and unbound only once.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class AdminLivenessAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private AdminLivenessAdapter.ViewHolderItem target;

  @UiThread
  public AdminLivenessAdapter$ViewHolderItem_ViewBinding(AdminLivenessAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is of another class, so the row layout must contain all five ids.
    target.tv1ItemAdminliveness = Utils.findRequiredViewAsType(source, R.id.tv_1_item_adminliveness, "field 'tv1ItemAdminliveness'", TextView.class);
    target.tv2ItemAdminliveness = Utils.findRequiredViewAsType(source, R.id.tv_2_item_adminliveness, "field 'tv2ItemAdminliveness'", TextView.class);
    target.tv3ItemAdminliveness = Utils.findRequiredViewAsType(source, R.id.tv_3_item_adminliveness, "field 'tv3ItemAdminliveness'", TextView.class);
    target.tv4ItemAdminliveness = Utils.findRequiredViewAsType(source, R.id.tv_4_item_adminliveness, "field 'tv4ItemAdminliveness'", TextView.class);
    target.llItemAdminliveness = Utils.findRequiredViewAsType(source, R.id.ll_item_adminliveness, "field 'llItemAdminliveness'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminLivenessAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1ItemAdminliveness = null;
    target.tv2ItemAdminliveness = null;
    target.tv3ItemAdminliveness = null;
    target.tv4ItemAdminliveness = null;
    target.llItemAdminliveness = null;
  }
}
