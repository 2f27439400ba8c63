/*
 * Binds the fragment's rv_header view into headRV when constructed with the inflated root, and
 * clears that reference on unbind. unbind may run only once, because a second call finds target
 * null and throws.
 */
package com.renteto.hs.laowu.app.main.appservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class AppServiceFragment_ViewBinding implements Unbinder {
  private AppServiceFragment target;

  @UiThread
  public AppServiceFragment_ViewBinding(AppServiceFragment target, View source) {
    this.target = target;

    // Fails at once if rv_header is absent from source or is not a RelativeLayout.
    target.headRV = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'headRV'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headRV = null;
  }
}
