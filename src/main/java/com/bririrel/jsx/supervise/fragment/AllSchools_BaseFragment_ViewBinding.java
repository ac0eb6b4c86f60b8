/*
 * Looks up the required HorizontalScrollView hsl_msgpost in the inflated view and assigns it to
 * the fragment's hslMsgpost. unbind clears that field and the stored target, and a second unbind
 * throws IllegalStateException. The fragment's onDestroyView calls unbind through the Unbinder it
 * kept from ButterKnife.bind.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class AllSchools_BaseFragment_ViewBinding implements Unbinder {
  private AllSchools_BaseFragment target;

  @UiThread
  public AllSchools_BaseFragment_ViewBinding(AllSchools_BaseFragment target, View source) {
    this.target = target;

    target.hslMsgpost = Utils.findRequiredViewAsType(source, R.id.hsl_msgpost, "field 'hslMsgpost'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSchools_BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hslMsgpost = null;
  }
}
