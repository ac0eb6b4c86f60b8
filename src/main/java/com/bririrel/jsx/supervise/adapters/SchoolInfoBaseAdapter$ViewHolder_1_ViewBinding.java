/*
 * Looks up the single title TextView of a ViewHolder_1 in an inflated row view and stores it in
 * the holder, and unbind clears that field again so the holder drops its reference to the view.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class SchoolInfoBaseAdapter$ViewHolder_1_ViewBinding implements Unbinder {
  private SchoolInfoBaseAdapter.ViewHolder_1 target;

  @UiThread
  public SchoolInfoBaseAdapter$ViewHolder_1_ViewBinding(SchoolInfoBaseAdapter.ViewHolder_1 target,
      View source) {
    this.target = target;

    target.tvTitleSchoolinfo1 = Utils.findRequiredViewAsType(source, R.id.tv_title_schoolinfo_1, "field 'tvTitleSchoolinfo1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInfoBaseAdapter.ViewHolder_1 target = this.target;
    // A second unbind on the same binding fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleSchoolinfo1 = null;
  }
}
