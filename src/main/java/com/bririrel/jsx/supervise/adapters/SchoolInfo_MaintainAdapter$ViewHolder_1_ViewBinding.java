/*
 * Binds the eight widgets of the first maintenance row layout to a
 * SchoolInfo_MaintainAdapter.ViewHolder_1, and releases them again. The constructor looks up each
 * view by id in the inflated row and writes it into the holder's package-visible fields. unbind
 * clears the same fields. The constructor must run on the UI thread with a row that contains every
 * id, and each binding may be unbound only once.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.R;

public class SchoolInfo_MaintainAdapter$ViewHolder_1_ViewBinding implements Unbinder {
  private SchoolInfo_MaintainAdapter.ViewHolder_1 target;

  @UiThread
  public SchoolInfo_MaintainAdapter$ViewHolder_1_ViewBinding(SchoolInfo_MaintainAdapter.ViewHolder_1 target,
      View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, if the id is missing from the row or the
    // view is not of the requested class, so the layout and these ids must stay in step.
    target.ivDeviceMaintain1 = Utils.findRequiredViewAsType(source, R.id.iv_device_maintain_1, "field 'ivDeviceMaintain1'", ImageView.class);
    target.tvIdMaintain1 = Utils.findRequiredViewAsType(source, R.id.tv_id_maintain_1, "field 'tvIdMaintain1'", TextView.class);
    target.tvVersionMaintain1 = Utils.findRequiredViewAsType(source, R.id.tv_version_maintain_1, "field 'tvVersionMaintain1'", TextView.class);
    target.tvStatusMaintain1 = Utils.findRequiredViewAsType(source, R.id.tv_status_maintain_1, "field 'tvStatusMaintain1'", TextView.class);
    target.tvIpMaintain1 = Utils.findRequiredViewAsType(source, R.id.tv_ip_maintain_1, "field 'tvIpMaintain1'", TextView.class);
    target.tvTimeMaintain1 = Utils.findRequiredViewAsType(source, R.id.tv_time_maintain_1, "field 'tvTimeMaintain1'", TextView.class);
    target.btnRebootMaintain1 = Utils.findRequiredViewAsType(source, R.id.btn_reboot_maintain_1, "field 'btnRebootMaintain1'", TextView.class);
    target.tvGateMaintain1 = Utils.findRequiredViewAsType(source, R.id.tv_gate_maintain_1, "field 'tvGateMaintain1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInfo_MaintainAdapter.ViewHolder_1 target = this.target;
    // A second unbind call fails here, because the first call nulls this.target before it clears
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceMaintain1 = null;
    target.tvIdMaintain1 = null;
    target.tvVersionMaintain1 = null;
    target.tvStatusMaintain1 = null;
    target.tvIpMaintain1 = null;
    target.tvTimeMaintain1 = null;
    target.btnRebootMaintain1 = null;
    target.tvGateMaintain1 = null;
  }
}
