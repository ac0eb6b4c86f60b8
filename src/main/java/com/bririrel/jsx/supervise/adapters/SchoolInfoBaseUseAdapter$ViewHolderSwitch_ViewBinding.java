/*
 * Fills a ViewHolderSwitch with the radio group and horizontal scroll view of a switch row, and
 * nulls both fields again on unbind.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class SchoolInfoBaseUseAdapter$ViewHolderSwitch_ViewBinding implements Unbinder {
  private SchoolInfoBaseUseAdapter.ViewHolderSwitch target;

  @UiThread
  public SchoolInfoBaseUseAdapter$ViewHolderSwitch_ViewBinding(SchoolInfoBaseUseAdapter.ViewHolderSwitch target,
      View source) {
    this.target = target;

    // Both lookups search under the given row root, so both ids must exist in the row's layout.
    target.rgSchoolinfouserbase = Utils.findRequiredViewAsType(source, R.id.rg_schoolinfouserbase, "field 'rgSchoolinfouserbase'", RadioGroup.class);
    target.hsv_schoolinfouserbase = Utils.findRequiredViewAsType(source, R.id.hsv_schoolinfouserbase, "field 'hsv_schoolinfouserbase'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored target is cleared before the fields, so a second unbind finds null and throws,
    // and each binding is released exactly once.
    SchoolInfoBaseUseAdapter.ViewHolderSwitch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgSchoolinfouserbase = null;
    target.hsv_schoolinfouserbase = null;
  }
}
