/*
 * Wires the title, progress bar, status text and container of an
 * AdminLivenessAdapter.ViewHolderWithProgress to views in an inflated row, and undoes this in
 * unbind. The holder's constructor relies on these assignments having finished, because it hides
 * the status text immediately afterwards.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class AdminLivenessAdapter$ViewHolderWithProgress_ViewBinding implements Unbinder {
  private AdminLivenessAdapter.ViewHolderWithProgress target;

  @UiThread
  public AdminLivenessAdapter$ViewHolderWithProgress_ViewBinding(
      AdminLivenessAdapter.ViewHolderWithProgress target, View source) {
    this.target = target;

    target.tvTitleSchoolinfo2 = Utils.findRequiredViewAsType(source, R.id.tv_title_schoolinfo_2, "field 'tvTitleSchoolinfo2'", TextView.class);
    // The view must be a ProgressBar in the layout; any other view class makes this lookup throw.
    target.pbSchoolinfo2 = Utils.findRequiredViewAsType(source, R.id.pb_schoolinfo_2, "field 'pbSchoolinfo2'", ProgressBar.class);
    target.tvStatusSchoolinfo2 = Utils.findRequiredViewAsType(source, R.id.tv_status_schoolinfo_2, "field 'tvStatusSchoolinfo2'", TextView.class);
    target.llMainSchoolinfo2 = Utils.findRequiredViewAsType(source, R.id.ll_main_schoolinfo_2, "field 'llMainSchoolinfo2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminLivenessAdapter.ViewHolderWithProgress target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer refers to the row's views.
    target.tvTitleSchoolinfo2 = null;
    target.pbSchoolinfo2 = null;
    target.tvStatusSchoolinfo2 = null;
    target.llMainSchoolinfo2 = null;
  }
}
