/*
 * Binds the single title TextView of a text row into a ViewHolderText and releases it again.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class SchoolInfoBaseUseAdapter$ViewHolderText_ViewBinding implements Unbinder {
  private SchoolInfoBaseUseAdapter.ViewHolderText target;

  @UiThread
  public SchoolInfoBaseUseAdapter$ViewHolderText_ViewBinding(SchoolInfoBaseUseAdapter.ViewHolderText target, View source) {
    this.target = target;

    // Throws if the row root has no view with this id or that view is not a TextView, so a wrong
    // layout fails here at bind time.
    target.tvTitleSchoolinfo1 = Utils.findRequiredViewAsType(source, R.id.tv_title_schoolinfo_1, "field 'tvTitleSchoolinfo1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInfoBaseUseAdapter.ViewHolderText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer refers to the row's view.
    target.tvTitleSchoolinfo1 = null;
  }
}
