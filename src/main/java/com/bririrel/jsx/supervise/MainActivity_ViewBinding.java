/*
 * Binds MainActivity's ten view fields by ID from a layout root and nulls them on unbind. Each
 * lookup is required, so a missing or wrongly typed view fails at bind time, with the field name
 * in the error.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rb1Main = Utils.findRequiredViewAsType(source, R.id.rb_1_main, "field 'rb1Main'", RadioButton.class);
    target.rb2Main = Utils.findRequiredViewAsType(source, R.id.rb_2_main, "field 'rb2Main'", RadioButton.class);
    target.rb3Main = Utils.findRequiredViewAsType(source, R.id.rb_3_main, "field 'rb3Main'", RadioButton.class);
    target.rb4Main = Utils.findRequiredViewAsType(source, R.id.rb_4_main, "field 'rb4Main'", RadioButton.class);
    target.rb5Main = Utils.findRequiredViewAsType(source, R.id.rb_5_main, "field 'rb5Main'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'radioGroup'", RadioGroup.class);
    target.ivLocaMain = Utils.findRequiredViewAsType(source, R.id.iv_loca_main, "field 'ivLocaMain'", ImageView.class);
    target.ivSearchMain = Utils.findRequiredViewAsType(source, R.id.iv_search_main, "field 'ivSearchMain'", ImageView.class);
    target.llMenuMain = Utils.findRequiredViewAsType(source, R.id.ll_menu_main, "field 'llMenuMain'", LinearLayout.class);
    target.tv_title_main = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tv_title_main'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above.
    this.target = null;

    target.rb1Main = null;
    target.rb2Main = null;
    target.rb3Main = null;
    target.rb4Main = null;
    target.rb5Main = null;
    target.radioGroup = null;
    target.ivLocaMain = null;
    target.ivSearchMain = null;
    target.llMenuMain = null;
    target.tv_title_main = null;
  }
}
