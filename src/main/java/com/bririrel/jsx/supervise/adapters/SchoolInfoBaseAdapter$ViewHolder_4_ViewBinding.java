/*
 * Fills the seven view fields of a ViewHolder_4 row from an inflated source view: four texts, the
 * container layout, a Baidu TextureMapView and a clickable ImageView. unbind sets the same seven
 * fields to null. Only references are set and cleared here; the map's pause, resume and destroy
 * calls come from the adapter's map methods, not from this binding.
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

import com.baidu.mapapi.map.TextureMapView;
import com.bririrel.jsx.supervise.R;

public class SchoolInfoBaseAdapter$ViewHolder_4_ViewBinding implements Unbinder {
  private SchoolInfoBaseAdapter.ViewHolder_4 target;

  @UiThread
  public SchoolInfoBaseAdapter$ViewHolder_4_ViewBinding(SchoolInfoBaseAdapter.ViewHolder_4 target,
      View source) {
    this.target = target;

    target.tv1Schoolinfo4 = Utils.findRequiredViewAsType(source, R.id.tv_1_schoolinfo_4, "field 'tv1Schoolinfo4'", TextView.class);
    target.tv2Schoolinfo4 = Utils.findRequiredViewAsType(source, R.id.tv_2_schoolinfo_4, "field 'tv2Schoolinfo4'", TextView.class);
    target.tv3Schoolinfo4 = Utils.findRequiredViewAsType(source, R.id.tv_3_schoolinfo_4, "field 'tv3Schoolinfo4'", TextView.class);
    target.tv_4_schoolinfo_4 = Utils.findRequiredViewAsType(source, R.id.tv_4_schoolinfo_4, "field 'tv_4_schoolinfo_4'", TextView.class);
    target.ll_main_schoolinfo_4 = Utils.findRequiredViewAsType(source, R.id.ll_main_schoolinfo_4, "field 'll_main_schoolinfo_4'", LinearLayout.class);
    // The field name and the layout id differ here (mvSchoolinfo4 and mv_bd_schoolinfo_4), so
    // renaming either one means updating both the lookup and the field.
    target.mvSchoolinfo4 = Utils.findRequiredViewAsType(source, R.id.mv_bd_schoolinfo_4, "field 'mvSchoolinfo4'", TextureMapView.class);
    target.iv_click_schoolinfo_4 = Utils.findRequiredViewAsType(source, R.id.iv_click_schoolinfo_4, "field 'iv_click_schoolinfo_4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInfoBaseAdapter.ViewHolder_4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw above instead of clearing the fields a
    // second time.
    this.target = null;

    target.tv1Schoolinfo4 = null;
    target.tv2Schoolinfo4 = null;
    target.tv3Schoolinfo4 = null;
    target.tv_4_schoolinfo_4 = null;
    target.ll_main_schoolinfo_4 = null;
    target.mvSchoolinfo4 = null;
    target.iv_click_schoolinfo_4 = null;
  }
}
