/*
 * Binds the six views of one mixed list row into a PostAndLiveMixAdapter.ViewHolder, and later
 * releases them. The constructor looks up each id under the row's root view and assigns the result
 * to the matching holder field. unbind drops its own reference to the holder before nulling the
 * fields, so a second call fails instead of silently doing nothing.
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

public class PostAndLiveMixAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostAndLiveMixAdapter.ViewHolder target;

  @UiThread
  public PostAndLiveMixAdapter$ViewHolder_ViewBinding(PostAndLiveMixAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class. The quoted text names the field in that error message.
    target.tvTimePlmix = Utils.findRequiredViewAsType(source, R.id.tv_time_plmix, "field 'tvTimePlmix'", TextView.class);
    target.ivPlmix = Utils.findRequiredViewAsType(source, R.id.iv_plmix, "field 'ivPlmix'", SimpleDraweeView.class);
    target.tvTitlePlmix = Utils.findRequiredViewAsType(source, R.id.tv_title_plmix, "field 'tvTitlePlmix'", TextView.class);
    target.tvDesPlmix = Utils.findRequiredViewAsType(source, R.id.tv_des_plmix, "field 'tvDesPlmix'", TextView.class);
    target.ll_main_plmix = Utils.findRequiredViewAsType(source, R.id.ll_main_plmix, "field 'll_main_plmix'", LinearLayout.class);
    target.iv_video_icon_plmix = Utils.findRequiredViewAsType(source, R.id.iv_video_icon_plmix, "field 'iv_video_icon_plmix'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostAndLiveMixAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran once. Throwing here keeps an unbind from ever being
    // repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimePlmix = null;
    target.ivPlmix = null;
    target.tvTitlePlmix = null;
    target.tvDesPlmix = null;
    target.ll_main_plmix = null;
    target.iv_video_icon_plmix = null;
  }
}
