/*
 * Binds the ten widgets of the second maintenance row layout to a
 * SchoolInfo_MaintainAdapter.ViewHolder_2, and clears them on unbind. All lookups happen once in
 * the constructor against the given row view. unbind nulls the same fields and may be called only
 * once per binding.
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

public class SchoolInfo_MaintainAdapter$ViewHolder_2_ViewBinding implements Unbinder {
  private SchoolInfo_MaintainAdapter.ViewHolder_2 target;

  @UiThread
  public SchoolInfo_MaintainAdapter$ViewHolder_2_ViewBinding(SchoolInfo_MaintainAdapter.ViewHolder_2 target,
      View source) {
    this.target = target;

    target.ivDeviceMaintain2 = Utils.findRequiredViewAsType(source, R.id.iv_device_maintain_2, "field 'ivDeviceMaintain2'", ImageView.class);
    target.tvIdMaintain2 = Utils.findRequiredViewAsType(source, R.id.tv_id_maintain_2, "field 'tvIdMaintain2'", TextView.class);
    target.tvVersionMaintain2 = Utils.findRequiredViewAsType(source, R.id.tv_version_maintain_2, "field 'tvVersionMaintain2'", TextView.class);
    // This field and tvTimeMaintain use ids without the _2 suffix. Renaming either id means
    // changing it here, in the holder's annotation and in the layout together.
    target.tvStatusMaintain = Utils.findRequiredViewAsType(source, R.id.tv_status_maintain, "field 'tvStatusMaintain'", TextView.class);
    target.tvIpMaintain2 = Utils.findRequiredViewAsType(source, R.id.tv_ip_maintain_2, "field 'tvIpMaintain2'", TextView.class);
    target.tvTimeMaintain = Utils.findRequiredViewAsType(source, R.id.tv_time_maintain, "field 'tvTimeMaintain'", TextView.class);
    // The four action buttons are looked up as TextView, so the layout may use TextView or any
    // subclass for them. A view of another class at these ids makes the lookup throw.
    target.btnClearmacMaintain2 = Utils.findRequiredViewAsType(source, R.id.btn_clearmac_maintain_2, "field 'btnClearmacMaintain2'", TextView.class);
    target.btnRebootMaintain2 = Utils.findRequiredViewAsType(source, R.id.btn_reboot_maintain_2, "field 'btnRebootMaintain2'", TextView.class);
    target.btnReconnMaintain2 = Utils.findRequiredViewAsType(source, R.id.btn_reconn_maintain_2, "field 'btnReconnMaintain2'", TextView.class);
    target.btnPreviewMaintain2 = Utils.findRequiredViewAsType(source, R.id.btn_preview_maintain_2, "field 'btnPreviewMaintain2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInfo_MaintainAdapter.ViewHolder_2 target = this.target;
    // Throws on a repeated call, because this.target is set to null just below, before any field
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceMaintain2 = null;
    target.tvIdMaintain2 = null;
    target.tvVersionMaintain2 = null;
    target.tvStatusMaintain = null;
    target.tvIpMaintain2 = null;
    target.tvTimeMaintain = null;
    target.btnClearmacMaintain2 = null;
    target.btnRebootMaintain2 = null;
    target.btnReconnMaintain2 = null;
    target.btnPreviewMaintain2 = null;
  }
}
