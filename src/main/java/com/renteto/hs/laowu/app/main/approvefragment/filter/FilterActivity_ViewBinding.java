/*
 * Connects FilterActivity's annotated fields and click handler to views found under a root view,
 * and undoes the connection on unbind. For each clickable view it stores the view, assigns the
 * typed field, and routes clicks to onViewClicked through a DebouncingOnClickListener. hcvType
 * gets a field only. All views are required, so a layout missing any of these ids fails at bind
 * time.
 */
package com.renteto.hs.laowu.app.main.approvefragment.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.HorizontalChooseView;
import com.renteto.hs.laowu.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  /**
   * These references exist only so that unbind can detach the click listeners.
   */
  private View tvBeginDateView;
  private View tvEndDateView;
  private View tvResetView;
  private View tvApplyView;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // Binding against the activity uses its window's decor view as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_beginDate, "field 'tvBeginDate' and method 'onViewClicked'");
    target.tvBeginDate = Utils.castView(view, R.id.tv_beginDate, "field 'tvBeginDate'", TextView.class);
    tvBeginDateView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endDate, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_endDate, "field 'tvEndDate'", TextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.hcvType = Utils.findRequiredViewAsType(source, R.id.hcv_type, "field 'hcvType'", HorizontalChooseView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind throws instead of clearing twice. target is nulled first to mark the binding
    // as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeginDate = null;
    target.tvEndDate = null;
    target.hcvType = null;
    target.tvReset = null;
    target.tvApply = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvBeginDateView.setOnClickListener(null);
    tvBeginDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
