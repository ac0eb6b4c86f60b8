/*
 * Binds the five views of one comment row into a PostCommandAdapter.ViewHolder, and clears them
 * again on unbind. Each field is looked up by id under the row's root view, with a class check.
 * unbind forgets the holder before nulling its fields, so calling it twice throws.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bririrel.jsx.supervise.R;

public class PostCommandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostCommandAdapter.ViewHolder target;

  @UiThread
  public PostCommandAdapter$ViewHolder_ViewBinding(PostCommandAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field is named civ, but it is bound to the iv_head_postcommand id as a SimpleDraweeView.
    // findRequiredViewAsType throws if the id is absent or has a different class.
    target.civHeadPostcommand = Utils.findRequiredViewAsType(source, R.id.iv_head_postcommand, "field 'civHeadPostcommand'", SimpleDraweeView.class);
    target.tvNamePostcommand = Utils.findRequiredViewAsType(source, R.id.tv_name_postcommand, "field 'tvNamePostcommand'", TextView.class);
    target.tvNumPostcommand = Utils.findRequiredViewAsType(source, R.id.tv_num_postcommand, "field 'tvNumPostcommand'", TextView.class);
    target.tvContentPostcommand = Utils.findRequiredViewAsType(source, R.id.tv_content_postcommand, "field 'tvContentPostcommand'", TextView.class);
    target.tvTimePostcommand = Utils.findRequiredViewAsType(source, R.id.tv_time_postcommand, "field 'tvTimePostcommand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommandAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHeadPostcommand = null;
    target.tvNamePostcommand = null;
    target.tvNumPostcommand = null;
    target.tvContentPostcommand = null;
    target.tvTimePostcommand = null;
  }
}
