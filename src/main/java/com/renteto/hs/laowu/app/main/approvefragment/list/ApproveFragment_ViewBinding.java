/*
 * Connects ApproveFragment's annotated fields and its onViewClicked handler to views in the
 * inflated layout. The constructor looks up each required view by id, casts it and assigns it to
 * the fragment field. It also attaches debounced click listeners to the three clickable views, all
 * routed to onViewClicked. unbind reverses this by nulling the fields and removing the listeners.
 * The fragment's onCreateView and onDestroyView drive the two halves.
 */
package com.renteto.hs.laowu.app.main.approvefragment.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.refreshview.RefreshListView;
import com.renteto.hs.laowu.R;

public class ApproveFragment_ViewBinding implements Unbinder {
  private ApproveFragment target;

  /**
   * Holds the tv_myAppeal view so unbind can remove its click listener.
   */
  private View view2131297183;

  /**
   * Holds the tv_myApprovel view so unbind can remove its click listener.
   */
  private View view2131297184;

  /**
   * Holds the iv_filter view, which is only clicked and never assigned to a fragment field.
   */
  private View view2131296644;

  @UiThread
  public ApproveFragment_ViewBinding(final ApproveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method affected in that error.
    view = Utils.findRequiredView(source, R.id.tv_myAppeal, "field 'tvAppeal' and method 'onViewClicked'");
    target.tvAppeal = Utils.castView(view, R.id.tv_myAppeal, "field 'tvAppeal'", TextView.class);
    view2131297183 = view;
    // DebouncingOnClickListener ignores taps that follow one another too quickly, so a double tap
    // triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myApprovel, "field 'tvApprovel' and method 'onViewClicked'");
    target.tvApprovel = Utils.castView(view, R.id.tv_myApprovel, "field 'tvApprovel'", TextView.class);
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RefreshListView.class);
    // Only a click handler is bound here; the fragment keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onViewClicked'");
    view2131296644 = view;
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
    ApproveFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppeal = null;
    target.tvApprovel = null;
    target.llTitle = null;
    target.tabLayout = null;
    target.llTab = null;
    target.rlList = null;

    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
  }
}
