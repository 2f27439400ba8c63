/*
 * Binds PMMyFragment's profile views to its fields and sends taps on five views to its
 * onViewClicked. The constructor performs every lookup immediately and throws if any required id
 * is missing from source or has the wrong type; unbind undoes this and may be called only once.
 */
package com.renteto.hs.pm.app.main.myfragment;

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

public class PMMyFragment_ViewBinding implements Unbinder {
  private PMMyFragment target;

  /**
   * Clickable views kept only so unbind can clear their listeners; tv_certify, ll_geren and
   * ll_shezhi have no matching field in the fragment.
   */
  private View imgHeadView;
  private View tvProjectView;
  private View tvCertifyView;
  private View llGerenView;
  private View llShezhiView;

  @UiThread
  public PMMyFragment_ViewBinding(final PMMyFragment target, View source) {
    this.target = target;

    View view;
    // img_head gets both a field and a click listener from one lookup, since the fragment declares
    // it with @BindView and also lists it in @OnClick.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    // Debouncing listener: a tap arriving shortly after a previous debounced tap is dropped, and
    // all five listeners forward the view to the one handler, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_my, "field 'refreshLayout'", MaterialRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onViewClicked'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
    tvProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    // Click-only views: the description mentions only the method because no field receives them.
    view = Utils.findRequiredView(source, R.id.tv_certify, "method 'onViewClicked'");
    tvCertifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_geren, "method 'onViewClicked'");
    llGerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shezhi, "method 'onViewClicked'");
    llShezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PMMyFragment target = this.target;
    // Nulling target before clearing makes a repeated unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.refreshLayout = null;
    target.tvProject = null;
    target.tvName = null;
    target.tvState = null;
    target.tvDept = null;

    // Detaching the listeners releases the references the anonymous listeners hold to the
    // fragment.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvProjectView.setOnClickListener(null);
    tvProjectView = null;
    tvCertifyView.setOnClickListener(null);
    tvCertifyView = null;
    llGerenView.setOnClickListener(null);
    llGerenView = null;
    llShezhiView.setOnClickListener(null);
    llShezhiView = null;
  }
}
