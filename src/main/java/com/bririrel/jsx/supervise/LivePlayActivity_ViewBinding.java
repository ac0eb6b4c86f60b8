/*
 * Binds fourteen views of LivePlayActivity's layout to its fields with ButterKnife and nulls each
 * of them in unbind. The two-argument constructor looks everything up under source. The
 * one-argument form uses the window's decor view, so the activity's content view must already be
 * set.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.view.MyRelativeLayout;
import com.bririrel.jsx.supervise.views.TwoTextViewIcon;

public class LivePlayActivity_ViewBinding implements Unbinder {
  private LivePlayActivity target;

  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id, or any typed view of the wrong class, throws during construction, so the
   * layout must contain all fourteen ids.
   */
  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target, View source) {
    this.target = target;

    // mrl_alive has to be a MyRelativeLayout; findRequiredViewAsType throws for any other class.
    target.mrl_alive = Utils.findRequiredViewAsType(source, R.id.mrl_alive, "field 'mrl_alive'", MyRelativeLayout.class);
    // This field and the next use findRequiredView, so they get a plain View with no type check,
    // unlike the other twelve.
    target.il_menu_sqctoalive = Utils.findRequiredView(source, R.id.il_menu_sqctoalive, "field 'il_menu_sqctoalive'");
    target.rl_title_sqctoalive = Utils.findRequiredView(source, R.id.rl_title_sqctoalive, "field 'rl_title_sqctoalive'");
    // The five ttv_ fields all have to be TwoTextViewIcon views.
    target.ttv_share_perview = Utils.findRequiredViewAsType(source, R.id.ttv_share_perview, "field 'ttv_share_perview'", TwoTextViewIcon.class);
    target.ttv_good_perview = Utils.findRequiredViewAsType(source, R.id.ttv_good_perview, "field 'ttv_good_perview'", TwoTextViewIcon.class);
    target.ttv_collect_perview = Utils.findRequiredViewAsType(source, R.id.ttv_collect_perview, "field 'ttv_collect_perview'", TwoTextViewIcon.class);
    target.ttv_scan_perview = Utils.findRequiredViewAsType(source, R.id.ttv_scan_perview, "field 'ttv_scan_perview'", TwoTextViewIcon.class);
    target.ttv_replay_perview = Utils.findRequiredViewAsType(source, R.id.ttv_replay_perview, "field 'ttv_replay_perview'", TwoTextViewIcon.class);
    target.tv_report_preview = Utils.findRequiredViewAsType(source, R.id.tv_report_preview, "field 'tv_report_preview'", TextView.class);
    target.iv_comment_sqctoalive = Utils.findRequiredViewAsType(source, R.id.iv_comment_sqctoalive, "field 'iv_comment_sqctoalive'", ImageView.class);
    // rg_sqctoplay has to be a RadioGroup and fl_sqctoalive a FrameLayout.
    target.rg_sqctoplay = Utils.findRequiredViewAsType(source, R.id.rg_sqctoplay, "field 'rg_sqctoplay'", RadioGroup.class);
    target.fl_sqctoalive = Utils.findRequiredViewAsType(source, R.id.fl_sqctoalive, "field 'fl_sqctoalive'", FrameLayout.class);
    target.tv_recommend_preview = Utils.findRequiredViewAsType(source, R.id.tv_recommend_preview, "field 'tv_recommend_preview'", TextView.class);
    target.tv_shareplatform_sqctoalive = Utils.findRequiredViewAsType(source, R.id.tv_shareplatform_sqctoalive, "field 'tv_shareplatform_sqctoalive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the field can be cleared before the views are
    // released.
    LivePlayActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity holds no views after
    // unbinding; any new binding needs a matching line in both places.
    target.mrl_alive = null;
    target.il_menu_sqctoalive = null;
    target.rl_title_sqctoalive = null;
    target.ttv_share_perview = null;
    target.ttv_good_perview = null;
    target.ttv_collect_perview = null;
    target.ttv_scan_perview = null;
    target.ttv_replay_perview = null;
    target.tv_report_preview = null;
    target.iv_comment_sqctoalive = null;
    target.rg_sqctoplay = null;
    target.fl_sqctoalive = null;
    target.tv_recommend_preview = null;
    target.tv_shareplatform_sqctoalive = null;
  }
}
