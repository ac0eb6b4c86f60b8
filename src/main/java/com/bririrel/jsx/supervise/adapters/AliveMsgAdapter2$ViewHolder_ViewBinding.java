/*
 * Resolves the avatar, name, time and message views of an AliveMsgAdapter2.ViewHolder from an
 * inflated row, and nulls them again on unbind. After one unbind the target reference is gone, so
 * the instance cannot unbind a second time.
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

public class AliveMsgAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private AliveMsgAdapter2.ViewHolder target;

  @UiThread
  public AliveMsgAdapter2$ViewHolder_ViewBinding(AliveMsgAdapter2.ViewHolder target, View source) {
    this.target = target;

    // The avatar must be a SimpleDraweeView in the row layout; a missing id or another view class
    // makes the lookup throw with this field name.
    target.ivHeadAlivemsg2 = Utils.findRequiredViewAsType(source, R.id.iv_head_alivemsg2, "field 'ivHeadAlivemsg2'", SimpleDraweeView.class);
    target.tvNameAlivemsg2 = Utils.findRequiredViewAsType(source, R.id.tv_name_alivemsg2, "field 'tvNameAlivemsg2'", TextView.class);
    target.tvTimeAlivemsg2 = Utils.findRequiredViewAsType(source, R.id.tv_time_alivemsg2, "field 'tvTimeAlivemsg2'", TextView.class);
    target.tvMsgAlivemsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg_alivemsg2, "field 'tvMsgAlivemsg2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliveMsgAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadAlivemsg2 = null;
    target.tvNameAlivemsg2 = null;
    target.tvTimeAlivemsg2 = null;
    target.tvMsgAlivemsg2 = null;
  }
}
