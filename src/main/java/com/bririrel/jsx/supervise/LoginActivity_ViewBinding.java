/*
 * Binds LoginActivity's views. The constructor looks up the two EditTexts and the history
 * ImageView by id under source and stores them in the activity's fields. It also attaches
 * debounced click listeners to the history icon and the login button, both calling onViewClicked.
 * unbind undoes all of this and works only once.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131230882;

  private View view2131230763;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etUsernameLoginactivity = Utils.findRequiredViewAsType(source, R.id.et_username_loginactivity, "field 'etUsernameLoginactivity'", EditText.class);
    target.etPwdLoginactivity = Utils.findRequiredViewAsType(source, R.id.et_pwd_loginactivity, "field 'etPwdLoginactivity'", EditText.class);
    // The history view is looked up once and used both as a field and as a click target; it is
    // kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_history_loginactivity, "field 'iv_history_loginactivity' and method 'onViewClicked'");
    target.iv_history_loginactivity = Utils.castView(view, R.id.iv_history_loginactivity, "field 'iv_history_loginactivity'", ImageView.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button gets no field, only a listener; the view is kept so that listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.btn_login_loginactivity, "method 'onViewClicked'");
    view2131230763 = view;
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
    LoginActivity target = this.target;
    // target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsernameLoginactivity = null;
    target.etPwdLoginactivity = null;
    target.iv_history_loginactivity = null;

    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
  }
}
