/*
 * Connects each field of an AllTeacherScoreAdapter.ViewHolder to a view in the inflated row, and
 * can later clear those links. The constructor finds each id in source and casts the view to the
 * field's type. unbind nulls the same fields and drops the holder reference.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.views.ProgressBarWithText;

public class AllTeacherScoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards means the bindings are already
   * cleared.
   */
  private AllTeacherScoreAdapter.ViewHolder target;

  @UiThread
  public AllTeacherScoreAdapter$ViewHolder_ViewBinding(AllTeacherScoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when the id is not found in
    // source or the view has another type. A row layout without any one of these seven ids
    // therefore fails right here.
    target.iv_arrow_score = Utils.findRequiredViewAsType(source, R.id.iv_arrow_score, "field 'iv_arrow_score'", ImageView.class);
    target.ivHeadScore = Utils.findRequiredViewAsType(source, R.id.iv_head_score, "field 'ivHeadScore'", SimpleDraweeView.class);
    target.tvNameScore = Utils.findRequiredViewAsType(source, R.id.tv_name_score, "field 'tvNameScore'", TextView.class);
    target.tvSchoolnameScore = Utils.findRequiredViewAsType(source, R.id.tv_schoolname_score, "field 'tvSchoolnameScore'", TextView.class);
    target.pbItemScore = Utils.findRequiredViewAsType(source, R.id.pb_item_score, "field 'pbItemScore'", ProgressBarWithText.class);
    target.tv_postnum_score = Utils.findRequiredViewAsType(source, R.id.tv_postnum_score, "field 'tv_postnum_score'", TextView.class);
    target.tv_livenum_score = Utils.findRequiredViewAsType(source, R.id.tv_livenum_score, "field 'tv_livenum_score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTeacherScoreAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call stops at the check above.
    this.target = null;

    target.iv_arrow_score = null;
    target.ivHeadScore = null;
    target.tvNameScore = null;
    target.tvSchoolnameScore = null;
    target.pbItemScore = null;
    target.tv_postnum_score = null;
    target.tv_livenum_score = null;
  }
}
