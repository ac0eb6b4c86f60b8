/*
 * Sets and clears the list view field of SchoolInfo_BaseUseFragment. The constructor finds the
 * required view by id and casts it to XListView. unbind clears the field and the stored target, so
 * calling unbind twice throws IllegalStateException.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.R;

public class SchoolInfo_BaseUseFragment_ViewBinding implements Unbinder {
  private SchoolInfo_BaseUseFragment target;

  @UiThread
  public SchoolInfo_BaseUseFragment_ViewBinding(SchoolInfo_BaseUseFragment target, View source) {
    this.target = target;

    target.xlvVLayout = Utils.findRequiredViewAsType(source, R.id.xlv_v_layout, "field 'xlvVLayout'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInfo_BaseUseFragment target = this.target;
    // A null target means this binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlvVLayout = null;
  }
}
