/*
 * Sets and clears the list view field of SchoolInfo_BaseFragment. The constructor looks up the
 * required view by id as an XListView. unbind clears both the field and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.R;

public class SchoolInfo_BaseFragment_ViewBinding implements Unbinder {
  private SchoolInfo_BaseFragment target;

  @UiThread
  public SchoolInfo_BaseFragment_ViewBinding(SchoolInfo_BaseFragment target, View source) {
    this.target = target;

    target.xlvVLayout = Utils.findRequiredViewAsType(source, R.id.xlv_v_layout, "field 'xlvVLayout'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInfo_BaseFragment target = this.target;
    // target being null means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlvVLayout = null;
  }
}
