/*
 * Binds the FrameLayout fl_v_all of CameraPreviewActivity to flVAll with ButterKnife and clears it
 * in unbind. The one-argument constructor looks the view up under the window's decor view.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CameraPreviewActivity_ViewBinding implements Unbinder {
  private CameraPreviewActivity target;

  @UiThread
  public CameraPreviewActivity_ViewBinding(CameraPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraPreviewActivity_ViewBinding(CameraPreviewActivity target, View source) {
    this.target = target;

    // Throws if fl_v_all is missing or is not a FrameLayout.
    target.flVAll = Utils.findRequiredViewAsType(source, R.id.fl_v_all, "field 'flVAll'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraPreviewActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flVAll = null;
  }
}
