/*
 * Connects SchoolInfo_CameraFragment's two bound LinearLayout fields to views in an inflated
 * layout and clears them on unbind. Binding fails if either id is missing or is not a
 * LinearLayout. Because target is nulled on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class SchoolInfo_CameraFragment_ViewBinding implements Unbinder {
  private SchoolInfo_CameraFragment target;

  @UiThread
  public SchoolInfo_CameraFragment_ViewBinding(SchoolInfo_CameraFragment target, View source) {
    this.target = target;

    target.llSqctoList = Utils.findRequiredViewAsType(source, R.id.ll_sqcto_list, "field 'llSqctoList'", LinearLayout.class);
    target.llMainSqcto = Utils.findRequiredViewAsType(source, R.id.ll_main_sqcto, "field 'llMainSqcto'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInfo_CameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSqctoList = null;
    target.llMainSqcto = null;
  }
}
