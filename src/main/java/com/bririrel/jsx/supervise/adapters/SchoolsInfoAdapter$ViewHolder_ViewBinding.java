/*
 * Binds the three widgets of a ranking row to SchoolsInfoAdapter.ViewHolder: a ProgressBarWithText
 * and two text views. They are looked up by id in the constructor and set to null again by a
 * single allowed unbind call.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.views.ProgressBarWithText;

public class SchoolsInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolsInfoAdapter.ViewHolder target;

  @UiThread
  public SchoolsInfoAdapter$ViewHolder_ViewBinding(SchoolsInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // The progress bar is requested as ProgressBarWithText, so the layout must declare that class,
    // or a subclass, at this id or the lookup throws.
    target.pb_item_schoolsinfo = Utils.findRequiredViewAsType(source, R.id.pb_item_schoolsinfo, "field 'pb_item_schoolsinfo'", ProgressBarWithText.class);
    target.tvTitleItemSchoolsinfo = Utils.findRequiredViewAsType(source, R.id.tv_title_item_schoolsinfo, "field 'tvTitleItemSchoolsinfo'", TextView.class);
    target.tvNameSchoolsinfo = Utils.findRequiredViewAsType(source, R.id.tv_name_schoolsinfo, "field 'tvNameSchoolsinfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolsInfoAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb_item_schoolsinfo = null;
    target.tvTitleItemSchoolsinfo = null;
    target.tvNameSchoolsinfo = null;
  }
}
