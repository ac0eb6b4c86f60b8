/*
 * Binds the views of PostPreviewActivity to its fields for ButterKnife and routes clicks on six
 * views to the activity's single onViewClicked method. Each clickable view is kept in its own
 * field so unbind can detach its listener; views that only fill fields are not kept. Construction
 * must happen after the activity's layout is set, since each lookup fails when its id is absent,
 * and unbind may run only once.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.views.TwoTextViewIcon;
import com.tencent.smtt.sdk.WebView;

public class PostPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private PostPreviewActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View view2131231206;

  private View view2131231136;

  private View view2131231134;

  private View view2131231133;

  private View view2131231132;

  private View view2131230888;

  @UiThread
  public PostPreviewActivity_ViewBinding(PostPreviewActivity target) {
    // Without a given root, the window's decor view is searched, so the whole activity layout is
    // in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostPreviewActivity_ViewBinding(final PostPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, so every listed view must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.tv_recommend_preview, "field 'tv_recommend_preview' and method 'onViewClicked'");
    target.tv_recommend_preview = Utils.castView(view, R.id.tv_recommend_preview, "field 'tv_recommend_preview'", TextView.class);
    view2131231206 = view;
    // DebouncingOnClickListener drops quick repeated clicks; all six listeners forward the clicked
    // view, so onViewClicked has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields bound without a listener are only looked up and cast to the stated type.
    target.tv_report_preview = Utils.findRequiredViewAsType(source, R.id.tv_report_preview, "field 'tv_report_preview'", TextView.class);
    target.pbPreview = Utils.findRequiredViewAsType(source, R.id.pb_preview, "field 'pbPreview'", ProgressBar.class);
    target.wvPostpreview = Utils.findRequiredViewAsType(source, R.id.wv_postpreview, "field 'wvPostpreview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ttv_share_perview, "field 'ttvSharePostpreview' and method 'onViewClicked'");
    target.ttvSharePostpreview = Utils.castView(view, R.id.ttv_share_perview, "field 'ttvSharePostpreview'", TwoTextViewIcon.class);
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ttv_replay_perview, "field 'ttvReplayPostpreview' and method 'onViewClicked'");
    target.ttvReplayPostpreview = Utils.castView(view, R.id.ttv_replay_perview, "field 'ttvReplayPostpreview'", TwoTextViewIcon.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ttv_good_perview, "field 'ttv_good_perview' and method 'onViewClicked'");
    target.ttv_good_perview = Utils.castView(view, R.id.ttv_good_perview, "field 'ttv_good_perview'", TwoTextViewIcon.class);
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ttv_scan_perview = Utils.findRequiredViewAsType(source, R.id.ttv_scan_perview, "field 'ttv_scan_perview'", TwoTextViewIcon.class);
    target.llMenuPostpreview = Utils.findRequiredViewAsType(source, R.id.ll_menu_postpreview, "field 'llMenuPostpreview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ttv_collect_perview, "field 'ttvCollectPostpreview' and method 'onViewClicked'");
    target.ttvCollectPostpreview = Utils.castView(view, R.id.ttv_collect_perview, "field 'ttvCollectPostpreview'", TwoTextViewIcon.class);
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This menu icon gets a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_menu_postpreview, "method 'onViewClicked'");
    view2131230888 = view;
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
    PostPreviewActivity target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners are removed from the held views.
    target.tv_recommend_preview = null;
    target.tv_report_preview = null;
    target.pbPreview = null;
    target.wvPostpreview = null;
    target.ttvSharePostpreview = null;
    target.ttvReplayPostpreview = null;
    target.ttv_good_perview = null;
    target.ttv_scan_perview = null;
    target.llMenuPostpreview = null;
    target.ttvCollectPostpreview = null;

    // Removing each listener drops the reference from that view back to the activity.
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
  }
}
