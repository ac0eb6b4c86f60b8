/*
 * Routes clicks on the iv_search_redheart view to AllRedHeartActivity.onViewClicked and removes
 * that listener on unbind. The view is kept in a field only so that unbind can detach its
 * listener.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllRedHeartActivity_ViewBinding implements Unbinder {
  private AllRedHeartActivity target;

  private View ivSearchRedheartView;

  @UiThread
  public AllRedHeartActivity_ViewBinding(AllRedHeartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllRedHeartActivity_ViewBinding(final AllRedHeartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_redheart, "method 'onViewClicked'");
    ivSearchRedheartView = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once; after target has been cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the view's link to the anonymous listener, and through it to the
    // activity.
    ivSearchRedheartView.setOnClickListener(null);
    ivSearchRedheartView = null;
  }
}
