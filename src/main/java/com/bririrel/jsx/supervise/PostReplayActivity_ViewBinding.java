/*
 * Binds the single XListView field of PostReplayActivity for ButterKnife and clears it again on
 * unbind. The lookup fails if the layout lacks xlv_v_layout, and a second unbind throws because
 * target is already null.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zalrifen.utils.views.XListView;

public class PostReplayActivity_ViewBinding implements Unbinder {
  private PostReplayActivity target;

  @UiThread
  public PostReplayActivity_ViewBinding(PostReplayActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostReplayActivity_ViewBinding(PostReplayActivity target, View source) {
    this.target = target;

    target.xlvVLayout = Utils.findRequiredViewAsType(source, R.id.xlv_v_layout, "field 'xlvVLayout'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostReplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlvVLayout = null;
  }
}
