/*
 * Binds the five view fields of ApprovalContentFragment to the views with matching ids in the
 * given root, and clears them again on unbind. The constructor looks up each view by id and
 * expected type. unbind nulls the fields and drops the target, so the binding can be released only
 * once.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.wigget.detailcardview.DetailCardView;

public class ApprovalContentFragment_ViewBinding implements Unbinder {
  private ApprovalContentFragment target;

  @UiThread
  public ApprovalContentFragment_ViewBinding(ApprovalContentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is of another type.
    target.dcvContent = Utils.findRequiredViewAsType(source, R.id.dcv_content, "field 'dcvContent'", DetailCardView.class);
    target.dcvExecute = Utils.findRequiredViewAsType(source, R.id.dcv_execute, "field 'dcvExecute'", DetailCardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llExecute = Utils.findRequiredViewAsType(source, R.id.ll_execute, "field 'llExecute'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of silently repeating.
    this.target = null;

    target.dcvContent = null;
    target.dcvExecute = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.llExecute = null;
  }
}
