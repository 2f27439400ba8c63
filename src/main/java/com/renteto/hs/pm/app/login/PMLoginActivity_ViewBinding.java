/*
 * Wires PMLoginActivity's three input fields and three click targets, and undoes this in unbind.
 * The constructor looks up each view in source and assigns the EditText fields. It then attaches a
 * DebouncingOnClickListener to bt_login, tvWorker and tvLzy that forwards the clicked view to
 * onViewClick, which tells them apart by id. The clickable views are kept in fields so that unbind
 * can remove their listeners.
 */
package com.renteto.hs.pm.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class PMLoginActivity_ViewBinding implements Unbinder {
  private PMLoginActivity target;

  private View btLoginView;

  private View tvWorkerView;

  private View tvLzyView;

  @UiThread
  public PMLoginActivity_ViewBinding(PMLoginActivity target) {
    // With only the activity given, lookup starts at its window's decor view, so it must run after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PMLoginActivity_ViewBinding(final PMLoginActivity target, View source) {
    this.target = target;

    View view;
    target.txtCrop = Utils.findRequiredViewAsType(source, R.id.tv_qiye, "field 'txtCrop'", EditText.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'txtPhone'", EditText.class);
    target.txtPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'txtPwd'", EditText.class);
    // The quoted method name appears in the exception if bt_login is missing.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClick'");
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWorker, "method 'onViewClick'");
    tvWorkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLzy, "method 'onViewClick'");
    tvLzyView = view;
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
    PMLoginActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCrop = null;
    target.txtPhone = null;
    target.txtPwd = null;

    // Removing the listeners stops clicks after unbind from reaching the cleared activity.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvWorkerView.setOnClickListener(null);
    tvWorkerView = null;
    tvLzyView.setOnClickListener(null);
    tvLzyView = null;
  }
}
