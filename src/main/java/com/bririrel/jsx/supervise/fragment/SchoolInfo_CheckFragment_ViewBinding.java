/*
 * Binds the fragment's four view fields by ID when its layout is inflated, and unbind sets them
 * back to null. target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class SchoolInfo_CheckFragment_ViewBinding implements Unbinder {
  private SchoolInfo_CheckFragment target;

  @UiThread
  public SchoolInfo_CheckFragment_ViewBinding(SchoolInfo_CheckFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type.
    target.vpCheck = Utils.findRequiredViewAsType(source, R.id.vp_check, "field 'vpCheck'", ViewPager.class);
    target.tv_time_check = Utils.findRequiredViewAsType(source, R.id.tv_time_check, "field 'tv_time_check'", TextView.class);
    target.tv_icid_check = Utils.findRequiredViewAsType(source, R.id.tv_icid_check, "field 'tv_icid_check'", TextView.class);
    target.ll_main_check = Utils.findRequiredViewAsType(source, R.id.ll_main_check, "field 'll_main_check'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInfo_CheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpCheck = null;
    target.tv_time_check = null;
    target.tv_icid_check = null;
    target.ll_main_check = null;
  }
}
