/*
 * Looks up LzyMyFragment's five view fields and attaches click listeners to four views, each
 * forwarding to onViewClicked, which tells them apart by id. Every lookup fails if the id is
 * missing or the view is of the wrong class. unbind clears the fields and the listeners, and
 * throws if called twice.
 */
package com.renteto.hs.lzy.app.main.myfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.renteto.hs.laowu.R;

public class LzyMyFragment_ViewBinding implements Unbinder {
  private LzyMyFragment target;

  /**
   * These four fields keep the clickable views, including the two rows that have no fragment
   * field, so unbind can remove their listeners.
   */
  private View view2131296607;

  private View view2131297204;

  private View view2131296742;

  private View view2131296760;

  @UiThread
  public LzyMyFragment_ViewBinding(final LzyMyFragment target, View source) {
    this.target = target;

    View view;
    // imgHead is both a field and a click source, so it is found once, cast, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    view2131296607 = view;
    // Debouncing drops any click that comes before the main thread has re-enabled clicks after the
    // last one, so a double tap triggers one jump.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refreshLayout, tvName and tvDept are fields only and get no listener.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_my, "field 'refreshLayout'", MaterialRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onViewClicked'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    // ll_geren has no fragment field; the reference kept in this binding is the only one that the
    // listener cleanup uses.
    view = Utils.findRequiredView(source, R.id.ll_geren, "method 'onViewClicked'");
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shezhi, "method 'onViewClicked'");
    view2131296760 = view;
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
    LzyMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later call fail the check above instead of touching fields
    // that are already cleared.
    this.target = null;

    target.imgHead = null;
    target.refreshLayout = null;
    target.tvProject = null;
    target.tvName = null;
    target.tvDept = null;

    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
  }
}
