/*
 * Wires LzyHomeFragment's six view fields from the inflated layout and forwards clicks on the
 * project label to onViewClicked. The constructor looks up each id in source and fails if one is
 * absent or of the wrong class. unbind nulls those fields, removes the click listener and may run
 * only once per binding.
 */
package com.renteto.hs.lzy.app.main.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.view.CircleImageView;
import com.renteto.hs.laowu.R;

public class LzyHomeFragment_ViewBinding implements Unbinder {
  private LzyHomeFragment target;

  /**
   * Holds the project label so unbind can still detach its listener after the fragment's own field
   * has been cleared.
   */
  private View view2131297205;

  @UiThread
  public LzyHomeFragment_ViewBinding(final LzyHomeFragment target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_projectHome, "field 'tvProjectHome' and method 'onViewClicked'");
    target.tvProjectHome = Utils.castView(view, R.id.tv_projectHome, "field 'tvProjectHome'", TextView.class);
    view2131297205 = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable it
    // posts after each handled click, so a burst of taps gives one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mrlRefresh = Utils.findRequiredViewAsType(source, R.id.mrlRefresh, "field 'mrlRefresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LzyHomeFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.tvDept = null;
    target.tvProjectHome = null;
    target.webView = null;
    target.mrlRefresh = null;

    view2131297205.setOnClickListener(null);
    view2131297205 = null;
  }
}
