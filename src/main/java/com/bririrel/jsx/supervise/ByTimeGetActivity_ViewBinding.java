/*
 * Binds the Spinner sp_year_bypost and the HorizontalScrollView hslMsgpost of ByTimeGetActivity to
 * its fields with ButterKnife, and clears them in unbind. The one-argument constructor searches
 * the window's decor view, so the activity's content view must be set before binding.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ByTimeGetActivity_ViewBinding implements Unbinder {
  private ByTimeGetActivity target;

  @UiThread
  public ByTimeGetActivity_ViewBinding(ByTimeGetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ByTimeGetActivity_ViewBinding(ByTimeGetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class, and the quoted field name appears in that message.
    target.sp_year_bypost = Utils.findRequiredViewAsType(source, R.id.sp_year_bypost, "field 'sp_year_bypost'", Spinner.class);
    target.hslMsgpost = Utils.findRequiredViewAsType(source, R.id.hsl_msgpost, "field 'hslMsgpost'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ByTimeGetActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind.
    target.sp_year_bypost = null;
    target.hslMsgpost = null;
  }
}
