/*
 * Connects AttendanceListActivity to its layout: the constructor finds the four views by id and
 * stores them in the activity's fields. Taps on tvMounth go through a debouncing listener to
 * onViewClicked. unbind clears those fields and the click listener, and a second call throws.
 */
package com.renteto.hs.lzy.app.attendancelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.refreshview.RefreshListView;
import com.renteto.hs.laowu.R;

public class AttendanceListActivity_ViewBinding implements Unbinder {
  private AttendanceListActivity target;

  private View tvMounthView;

  @UiThread
  public AttendanceListActivity_ViewBinding(AttendanceListActivity target) {
    // With no view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceListActivity_ViewBinding(final AttendanceListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.tvMounth, "field 'tvMounth' and method 'onViewClicked'");
    target.tvMounth = Utils.castView(view, R.id.tvMounth, "field 'tvMounth'", TextView.class);
    // The month view is kept so unbind can remove its click listener later.
    tvMounthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvDay = Utils.findRequiredViewAsType(source, R.id.rvDay, "field 'rvDay'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlvContent, "field 'rlvContent'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceListActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMounth = null;
    target.rvDay = null;
    target.tabLayout = null;
    target.rlvContent = null;

    tvMounthView.setOnClickListener(null);
    tvMounthView = null;
  }
}
