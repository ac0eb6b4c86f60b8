/*
 * Binds the activity's radio group field to the view with id rg_postdetailsgoodandcollect and
 * clears it again on unbind. The one-argument constructor searches from the window's decor view,
 * and the two-argument one searches from any root view it is given.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PostVideoDetails_GoodAndCollectActivity_ViewBinding implements Unbinder {
  private PostVideoDetails_GoodAndCollectActivity target;

  @UiThread
  public PostVideoDetails_GoodAndCollectActivity_ViewBinding(PostVideoDetails_GoodAndCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostVideoDetails_GoodAndCollectActivity_ViewBinding(PostVideoDetails_GoodAndCollectActivity target,
      View source) {
    this.target = target;

    target.rg_postdetailsgoodandcollect = Utils.findRequiredViewAsType(source, R.id.rg_postdetailsgoodandcollect, "field 'rg_postdetailsgoodandcollect'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostVideoDetails_GoodAndCollectActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_postdetailsgoodandcollect = null;
  }
}
