/*
 * Binds the device icon and name text of one terminal row into a SchoolAllICAdapter.ViewHolder,
 * and clears them on unbind. Lookups throw if an id is missing or has the wrong class. unbind
 * nulls its holder reference first, so a second call throws instead of repeating.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class SchoolAllICAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolAllICAdapter.ViewHolder target;

  @UiThread
  public SchoolAllICAdapter$ViewHolder_ViewBinding(SchoolAllICAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivDeviceSchoolallic = Utils.findRequiredViewAsType(source, R.id.iv_device_schoolallic, "field 'ivDeviceSchoolallic'", ImageView.class);
    target.tvNameSchoolallic = Utils.findRequiredViewAsType(source, R.id.tv_name_schoolallic, "field 'tvNameSchoolallic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolAllICAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceSchoolallic = null;
    target.tvNameSchoolallic = null;
  }
}
