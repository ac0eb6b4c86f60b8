/*
 * Binds the six views of MsgParentFragment's reply screen from a root View and clears them again
 * on unbind. No listeners are set here, because MsgParentFragment wires its own in setOnClick, so
 * unbind only has to null the fields.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.R;

public class MsgParentFragment_ViewBinding implements Unbinder {
    private MsgParentFragment target;

    @UiThread
    public MsgParentFragment_ViewBinding(MsgParentFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, so the layout must contain all six views.
        target.xlvAlivemsg = Utils.findRequiredViewAsType(source, R.id.xlv_alivemsg, "field 'xlvAlivemsg'", XListView.class);
        target.etMsgAlive = Utils.findRequiredViewAsType(source, R.id.et_msg_alive, "field 'etMsgAlive'", EditText.class);
        target.tvSmailAlivemsg = Utils.findRequiredViewAsType(source, R.id.tv_smail_alivemsg, "field 'tvSmailAlivemsg'", ImageView.class);
        target.tvSendAlivemsg = Utils.findRequiredViewAsType(source, R.id.tv_send_alivemsg, "field 'tvSendAlivemsg'", TextView.class);
        target.gv_smile_alivemsg = Utils.findRequiredViewAsType(source, R.id.gv_smile_alivemsg, "field 'gv_smile_alivemsg'", GridView.class);
        target.ll_root_alivemsg = Utils.findRequiredViewAsType(source, R.id.ll_root_alivemsg, "field 'll_root_alivemsg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgParentFragment target = this.target;
        // unbind works once. target is cleared before the fields are nulled, and a second call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.xlvAlivemsg = null;
        target.etMsgAlive = null;
        target.tvSmailAlivemsg = null;
        target.tvSendAlivemsg = null;
        target.gv_smile_alivemsg = null;
        target.ll_root_alivemsg = null;
    }
}
