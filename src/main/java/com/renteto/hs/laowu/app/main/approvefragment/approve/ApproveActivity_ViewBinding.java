/*
 * Binds ApproveActivity's four view fields from the decor view. It wires both buttons to
 * onViewClicked through ButterKnife's debouncing click listener, so rapid repeated taps are
 * filtered. The constructor must run after the layout is set, because findRequiredView throws when
 * an id is missing. unbind clears every field and listener and may be called only once.
 */
package com.renteto.hs.laowu.app.main.approvefragment.approve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.CountEditView;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.renteto.hs.laowu.R;

public class ApproveActivity_ViewBinding implements Unbinder {
  private ApproveActivity target;

  /**
   * Kept so unbind can detach the disagree button's listener; view2131297091 does the same for
   * agree.
   */
  private View view2131297140;

  private View view2131297091;

  @UiThread
  public ApproveActivity_ViewBinding(ApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveActivity_ViewBinding(final ApproveActivity target, View source) {
    this.target = target;

    View view;
    target.cevApproveNote = Utils.findRequiredViewAsType(source, R.id.cev_approveNote, "field 'cevApproveNote'", CountEditView.class);
    target.revAttach = Utils.findRequiredViewAsType(source, R.id.rev_attach, "field 'revAttach'", RecyclerEmptyView.class);
    // The one found view is stored in tvDisagree and also given the listener. The listener passes
    // the tapped view on, so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'tvDisagree' and method 'onViewClicked'");
    target.tvDisagree = Utils.castView(view, R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    view2131297091 = view;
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
    ApproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    this.target = null;

    target.cevApproveNote = null;
    target.revAttach = null;
    target.tvDisagree = null;
    target.tvAgree = null;

    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
  }
}
