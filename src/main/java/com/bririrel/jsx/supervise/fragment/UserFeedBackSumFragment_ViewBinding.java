/*
 * Binds the fragment's five view fields to the views with matching ids in the inflated layout, and
 * clears them again on unbind. The constructor runs each lookup once. unbind nulls the stored
 * target first and then every field, so a second unbind call fails.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class UserFeedBackSumFragment_ViewBinding implements Unbinder {
  private UserFeedBackSumFragment target;

  @UiThread
  public UserFeedBackSumFragment_ViewBinding(UserFeedBackSumFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested type,
    // and the quoted field name appears in that error.
    target.tv_good_postdetailsgoodandcollect = Utils.findRequiredViewAsType(source, R.id.tv_good_postdetailsgoodandcollect, "field 'tv_good_postdetailsgoodandcollect'", TextView.class);
    target.tv_collect_postdetailsgoodandcollect = Utils.findRequiredViewAsType(source, R.id.tv_collect_postdetailsgoodandcollect, "field 'tv_collect_postdetailsgoodandcollect'", TextView.class);
    target.tv_scan_postdetailsgoodandcollect = Utils.findRequiredViewAsType(source, R.id.tv_scan_postdetailsgoodandcollect, "field 'tv_scan_postdetailsgoodandcollect'", TextView.class);
    target.tv_sharenum_postdetailsgoodandcollect = Utils.findRequiredViewAsType(source, R.id.tv_sharenum_postdetailsgoodandcollect, "field 'tv_sharenum_postdetailsgoodandcollect'", TextView.class);
    target.ll_main_postdetailsgoocollect = Utils.findRequiredViewAsType(source, R.id.ll_main_postdetailsgoocollect, "field 'll_main_postdetailsgoocollect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedBackSumFragment target = this.target;
    // Because target is cleared just below, this check turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_good_postdetailsgoodandcollect = null;
    target.tv_collect_postdetailsgoodandcollect = null;
    target.tv_scan_postdetailsgoodandcollect = null;
    target.tv_sharenum_postdetailsgoodandcollect = null;
    target.ll_main_postdetailsgoocollect = null;
  }
}
