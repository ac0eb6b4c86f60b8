/*
 * Looks up the five views of ModPassword by id, assigns them to its fields, and clears those
 * fields again on unbind. findRequiredViewAsType throws when a view is missing or of the wrong
 * type, so layout mismatches surface at bind time.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ModPassword_ViewBinding implements Unbinder {
    private ModPassword target;

    @UiThread
    public ModPassword_ViewBinding(ModPassword target) {
        // The one-argument form searches the activity's whole window, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModPassword_ViewBinding(ModPassword target, View source) {
        this.target = target;

        target.etModpwdOldpwd = Utils.findRequiredViewAsType(source, R.id.et_modpwd_oldpwd, "field 'etModpwdOldpwd'", EditText.class);
        target.etModpwdFirstpwd = Utils.findRequiredViewAsType(source, R.id.et_modpwd_firstpwd, "field 'etModpwdFirstpwd'", EditText.class);
        target.etModpwdSecondpwd = Utils.findRequiredViewAsType(source, R.id.et_modpwd_secondpwd, "field 'etModpwdSecondpwd'", EditText.class);
        target.btnSureModpwd = Utils.findRequiredViewAsType(source, R.id.btn_sure_modpwd, "field 'btnSureModpwd'", Button.class);
        target.tvNameModpwd = Utils.findRequiredViewAsType(source, R.id.tv_name_modpwd, "field 'tvNameModpwd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModPassword target = this.target;
        // A second unbind throws. The target reference is dropped before the fields are cleared,
        // so the binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etModpwdOldpwd = null;
        target.etModpwdFirstpwd = null;
        target.etModpwdSecondpwd = null;
        target.btnSureModpwd = null;
        target.tvNameModpwd = null;
    }
}
