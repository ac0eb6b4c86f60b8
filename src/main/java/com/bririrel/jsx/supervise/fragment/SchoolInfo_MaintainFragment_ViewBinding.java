/*
 * Connects SchoolInfo_MaintainFragment's xlvVLayout to the XListView with id xlv_v_layout inside
 * the given root view, and clears it again on unbind. unbind works only once: it drops its target,
 * so a second call throws IllegalStateException.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.R;

public class SchoolInfo_MaintainFragment_ViewBinding implements Unbinder {
  private SchoolInfo_MaintainFragment target;

  @UiThread
  public SchoolInfo_MaintainFragment_ViewBinding(SchoolInfo_MaintainFragment target, View source) {
    this.target = target;

    target.xlvVLayout = Utils.findRequiredViewAsType(source, R.id.xlv_v_layout, "field 'xlvVLayout'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInfo_MaintainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlvVLayout = null;
  }
}
