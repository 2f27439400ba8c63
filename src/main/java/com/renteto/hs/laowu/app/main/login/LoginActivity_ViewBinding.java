/*
 * Binds LoginActivity to its layout. It assigns the three input fields from the given root view
 * and routes clicks on the login button and both module links to onViewClick. It keeps the view
 * references so unbind can detach the listeners and clear the activity's fields. unbind works only
 * once; a second call finds target null and throws IllegalStateException.
 */
package com.renteto.hs.laowu.app.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginButtonView;
  private View lzyView;
  private View pmView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only labels the field in the error thrown when the id is missing or has
    // another type.
    target.txtCrop = Utils.findRequiredViewAsType(source, R.id.tv_qiye, "field 'txtCrop'", EditText.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'txtPhone'", EditText.class);
    target.txtPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'txtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClick'");
    loginButtonView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a quick
    // double tap can't start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLzy, "method 'onViewClick'");
    lzyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPm, "method 'onViewClick'");
    pmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a repeated unbind throws instead of touching released
    // views.
    this.target = null;

    target.txtCrop = null;
    target.txtPhone = null;
    target.txtPwd = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    lzyView.setOnClickListener(null);
    lzyView = null;
    pmView.setOnClickListener(null);
    pmView = null;
  }
}
