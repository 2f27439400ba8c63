/*
 * Wires LZYLoginActivity's three EditText fields and the click handling of the login button and
 * the two role links. All three clicks go to the same onViewClick, which switches on the view id.
 * Each clickable view is kept in a field so that unbind can remove its listener. unbind also nulls
 * the activity fields and throws IllegalStateException if it is called twice.
 */
package com.renteto.hs.lzy.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class LZYLoginActivity_ViewBinding implements Unbinder {
  private LZYLoginActivity target;

  private View view2131297085;

  private View view2131297074;

  private View view2131296343;

  @UiThread
  public LZYLoginActivity_ViewBinding(LZYLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LZYLoginActivity_ViewBinding(final LZYLoginActivity target, View source) {
    this.target = target;

    View view;
    target.txtCrop = Utils.findRequiredViewAsType(source, R.id.tv_qiye, "field 'txtCrop'", EditText.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'txtPhone'", EditText.class);
    target.txtPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'txtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClick'");
    view2131296343 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so rapid repeated taps on login do not each send a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWorker, "method 'onViewClick'");
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPm, "method 'onViewClick'");
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LZYLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCrop = null;
    target.txtPhone = null;
    target.txtPwd = null;

    // Listeners are cleared before the references are dropped, so the views no longer reach the
    // activity through their click callbacks.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
  }
}
