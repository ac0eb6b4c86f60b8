/*
 * Assigns the required XListView xlv_v_layout from the inflated view to ByTimeGetFragment's
 * xlvVLayout when constructed. unbind nulls that field and its own target, and throws
 * IllegalStateException if called a second time.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.R;

public class ByTimeGetFragment_ViewBinding implements Unbinder {
  private ByTimeGetFragment target;

  @UiThread
  public ByTimeGetFragment_ViewBinding(ByTimeGetFragment target, View source) {
    this.target = target;

    target.xlvVLayout = Utils.findRequiredViewAsType(source, R.id.xlv_v_layout, "field 'xlvVLayout'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ByTimeGetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlvVLayout = null;
  }
}
