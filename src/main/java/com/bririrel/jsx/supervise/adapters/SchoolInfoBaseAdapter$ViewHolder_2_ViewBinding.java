/*
 * Finds the four views of a ViewHolder_2 row (title text, progress bar, status text and container
 * layout) in a source view and stores them in the holder's fields; unbind later nulls the same
 * four fields. The constructor must run before unbind, and unbind can succeed only once per
 * binding object.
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

public class SchoolInfoBaseAdapter$ViewHolder_2_ViewBinding implements Unbinder {
  private SchoolInfoBaseAdapter.ViewHolder_2 target;

  @UiThread
  public SchoolInfoBaseAdapter$ViewHolder_2_ViewBinding(SchoolInfoBaseAdapter.ViewHolder_2 target,
      View source) {
    this.target = target;

    // Each lookup requires a view with this id and type in source; when one is missing, the quoted
    // field name is used in the resulting error message.
    target.tvTitleSchoolinfo2 = Utils.findRequiredViewAsType(source, R.id.tv_title_schoolinfo_2, "field 'tvTitleSchoolinfo2'", TextView.class);
    target.pbSchoolinfo2 = Utils.findRequiredViewAsType(source, R.id.pb_schoolinfo_2, "field 'pbSchoolinfo2'", ProgressBar.class);
    target.tvStatusSchoolinfo2 = Utils.findRequiredViewAsType(source, R.id.tv_status_schoolinfo_2, "field 'tvStatusSchoolinfo2'", TextView.class);
    target.ll_main_schoolinfo_2 = Utils.findRequiredViewAsType(source, R.id.ll_main_schoolinfo_2, "field 'll_main_schoolinfo_2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInfoBaseAdapter.ViewHolder_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind stops at the check above.
    this.target = null;

    target.tvTitleSchoolinfo2 = null;
    target.pbSchoolinfo2 = null;
    target.tvStatusSchoolinfo2 = null;
    target.ll_main_schoolinfo_2 = null;
  }
}
