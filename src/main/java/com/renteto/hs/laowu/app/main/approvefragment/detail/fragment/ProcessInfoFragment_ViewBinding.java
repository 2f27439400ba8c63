/*
 * Binds the list field of ProcessInfoFragment to the view with id rev_process in the given root,
 * and throws if that view is missing or of another type. On unbind it clears the field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cg.baseproject.view.RecyclerEmptyView;
import com.renteto.hs.laowu.R;

public class ProcessInfoFragment_ViewBinding implements Unbinder {
  private ProcessInfoFragment target;

  @UiThread
  public ProcessInfoFragment_ViewBinding(ProcessInfoFragment target, View source) {
    this.target = target;

    target.revProcess = Utils.findRequiredViewAsType(source, R.id.rev_process, "field 'revProcess'", RecyclerEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.revProcess = null;
  }
}
