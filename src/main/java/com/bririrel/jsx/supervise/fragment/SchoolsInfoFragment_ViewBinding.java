/*
 * Binds the fragment's xlvVLayout field to the XListView with id xlv_v_layout found in the given
 * root view, and sets that field back to null on unbind. A binding can be unbound only once,
 * because the first unbind clears target.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.R;

public class SchoolsInfoFragment_ViewBinding implements Unbinder {
  private SchoolsInfoFragment target;

  @UiThread
  public SchoolsInfoFragment_ViewBinding(SchoolsInfoFragment target, View source) {
    this.target = target;

    target.xlvVLayout = Utils.findRequiredViewAsType(source, R.id.xlv_v_layout, "field 'xlvVLayout'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolsInfoFragment target = this.target;
    // A second unbind finds target already cleared and throws, so the owner must call unbind
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlvVLayout = null;
  }
}
