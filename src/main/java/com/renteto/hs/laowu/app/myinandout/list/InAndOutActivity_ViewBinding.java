/*
 * ButterKnife Unbinder that looks up rl_inAndOut in the activity's view tree and stores it in the
 * activity's rlInAndOut field. It clears that field again on unbind.
 */
package com.renteto.hs.laowu.app.myinandout.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cg.baseproject.view.refreshview.RefreshListView;
import com.renteto.hs.laowu.R;

public class InAndOutActivity_ViewBinding implements Unbinder {
  private InAndOutActivity target;

  @UiThread
  public InAndOutActivity_ViewBinding(InAndOutActivity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InAndOutActivity_ViewBinding(InAndOutActivity target, View source) {
    this.target = target;

    // The lookup requires the view to exist with this type, so a layout without it fails at bind
    // time rather than on first use.
    target.rlInAndOut = Utils.findRequiredViewAsType(source, R.id.rl_inAndOut, "field 'rlInAndOut'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InAndOutActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlInAndOut = null;
  }
}
