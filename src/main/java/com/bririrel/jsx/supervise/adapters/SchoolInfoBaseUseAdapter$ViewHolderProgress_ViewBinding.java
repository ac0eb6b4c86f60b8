/*
 * Wires the four views of a progress row into a ViewHolderProgress and later clears them. The
 * constructor looks up each view by id under the row's root view and stores it in the holder's
 * field. unbind drops the holder and nulls those fields, and it may run only once.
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

public class SchoolInfoBaseUseAdapter$ViewHolderProgress_ViewBinding implements Unbinder {
  private SchoolInfoBaseUseAdapter.ViewHolderProgress target;

  @UiThread
  public SchoolInfoBaseUseAdapter$ViewHolderProgress_ViewBinding(SchoolInfoBaseUseAdapter.ViewHolderProgress target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that message.
    target.tvTitleSchoolinfo2 = Utils.findRequiredViewAsType(source, R.id.tv_title_schoolinfo_2, "field 'tvTitleSchoolinfo2'", TextView.class);
    target.pbSchoolinfo2 = Utils.findRequiredViewAsType(source, R.id.pb_schoolinfo_2, "field 'pbSchoolinfo2'", ProgressBar.class);
    target.tvStatusSchoolinfo2 = Utils.findRequiredViewAsType(source, R.id.tv_status_schoolinfo_2, "field 'tvStatusSchoolinfo2'", TextView.class);
    target.llMainSchoolinfo2 = Utils.findRequiredViewAsType(source, R.id.ll_main_schoolinfo_2, "field 'llMainSchoolinfo2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInfoBaseUseAdapter.ViewHolderProgress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleSchoolinfo2 = null;
    target.pbSchoolinfo2 = null;
    target.tvStatusSchoolinfo2 = null;
    target.llMainSchoolinfo2 = null;
  }
}
