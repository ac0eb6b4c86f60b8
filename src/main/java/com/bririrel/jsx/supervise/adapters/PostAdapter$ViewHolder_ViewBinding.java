/*
 * Finds the ten views of PostAdapter.ViewHolder in a row and releases them later. The constructor
 * stores the holder and sets each field by id, requiring every view to exist with the expected
 * type. unbind sets every field to null and may run only once. PostAdapter.getView and the
 * subclass setValues methods use these fields right after the row is inflated.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bririrel.jsx.supervise.R;

public class PostAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostAdapter.ViewHolder target;

  @UiThread
  public PostAdapter$ViewHolder_ViewBinding(PostAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or the
    // view has another type. A layout change therefore fails as soon as a row is created.
    target.llMainMsgpost = Utils.findRequiredViewAsType(source, R.id.ll_main_msgpost, "field 'llMainMsgpost'", LinearLayout.class);
    // The layout must declare iv_cover_msgpost as a SimpleDraweeView, and a plain ImageView there
    // would fail the type check.
    target.ivCoverMsgpost = Utils.findRequiredViewAsType(source, R.id.iv_cover_msgpost, "field 'ivCoverMsgpost'", SimpleDraweeView.class);
    target.tvUsernameMsgpost = Utils.findRequiredViewAsType(source, R.id.tv_username_msgpost, "field 'tvUsernameMsgpost'", TextView.class);
    target.tvSchoolnameMsgpost = Utils.findRequiredViewAsType(source, R.id.tv_schoolname_msgpost, "field 'tvSchoolnameMsgpost'", TextView.class);
    target.tvTitleMsgpost = Utils.findRequiredViewAsType(source, R.id.tv_title_msgpost, "field 'tvTitleMsgpost'", TextView.class);
    target.tvTimeMsgpost = Utils.findRequiredViewAsType(source, R.id.tv_time_msgpost, "field 'tvTimeMsgpost'", TextView.class);
    target.tvScannumMsgpost = Utils.findRequiredViewAsType(source, R.id.tv_scannum_msgpost, "field 'tvScannumMsgpost'", TextView.class);
    target.tvNullSchoolnamePostlist3 = Utils.findRequiredViewAsType(source, R.id.tv_null_schoolname_postlist3, "field 'tvNullSchoolnamePostlist3'", TextView.class);
    target.llTxtmainPostlist3 = Utils.findRequiredViewAsType(source, R.id.ll_txtmain_postlist3, "field 'llTxtmainPostlist3'", LinearLayout.class);
    target.ivVideoIconPostlist3 = Utils.findRequiredViewAsType(source, R.id.iv_video_icon_postlist3, "field 'ivVideoIconPostlist3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the row's views.
    target.llMainMsgpost = null;
    target.ivCoverMsgpost = null;
    target.tvUsernameMsgpost = null;
    target.tvSchoolnameMsgpost = null;
    target.tvTitleMsgpost = null;
    target.tvTimeMsgpost = null;
    target.tvScannumMsgpost = null;
    target.tvNullSchoolnamePostlist3 = null;
    target.llTxtmainPostlist3 = null;
    target.ivVideoIconPostlist3 = null;
  }
}
