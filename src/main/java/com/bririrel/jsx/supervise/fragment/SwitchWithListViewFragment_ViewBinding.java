/*
 * Binds SwitchWithListViewFragment's list and horizontal scroll view to the views with ids
 * xlv_v_layout and hsl_msgpost in the inflated layout, and sets both fields to null on unbind. The
 * fragment keeps the returned Unbinder and calls it from onDestroyView. A second unbind throws,
 * because target is cleared by the first.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.R;

public class SwitchWithListViewFragment_ViewBinding implements Unbinder {
  private SwitchWithListViewFragment target;

  @UiThread
  public SwitchWithListViewFragment_ViewBinding(SwitchWithListViewFragment target, View source) {
    this.target = target;

    // Both ids are required views, so a layout that lacks either one makes ButterKnife fail while
    // binding instead of leaving a field null.
    target.xlvMsgpost = Utils.findRequiredViewAsType(source, R.id.xlv_v_layout, "field 'xlvMsgpost'", XListView.class);
    target.hsl_msgpost = Utils.findRequiredViewAsType(source, R.id.hsl_msgpost, "field 'hsl_msgpost'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchWithListViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlvMsgpost = null;
    target.hsl_msgpost = null;
  }
}
