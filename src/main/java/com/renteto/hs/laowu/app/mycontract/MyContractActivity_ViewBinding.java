/*
 * Binds MyContractActivity's rlContract field to the R.id.rl_contract view and clears it on
 * unbind. The one-argument constructor searches the activity's decor view; the two-argument one
 * searches any given root.
 */
package com.renteto.hs.laowu.app.mycontract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cg.baseproject.view.refreshview.RefreshListView;
import com.renteto.hs.laowu.R;

public class MyContractActivity_ViewBinding implements Unbinder {
  private MyContractActivity target;

  @UiThread
  public MyContractActivity_ViewBinding(MyContractActivity target) {
    // The window's decor view is the root searched for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContractActivity_ViewBinding(MyContractActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it to RefreshListView; the
    // string names the field in its error message.
    target.rlContract = Utils.findRequiredViewAsType(source, R.id.rl_contract, "field 'rlContract'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContractActivity target = this.target;
    // unbind works once: a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContract = null;
  }
}
