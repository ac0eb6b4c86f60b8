/*
 * Connects PlatformFragment's hsl_msgpost field to the view with that ID when constructed, and
 * clears it on unbind. The target is nulled on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class PlatformFragment_ViewBinding implements Unbinder {
  private PlatformFragment target;

  @UiThread
  public PlatformFragment_ViewBinding(PlatformFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no HorizontalScrollView with this ID.
    target.hsl_msgpost = Utils.findRequiredViewAsType(source, R.id.hsl_msgpost, "field 'hsl_msgpost'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hsl_msgpost = null;
  }
}
