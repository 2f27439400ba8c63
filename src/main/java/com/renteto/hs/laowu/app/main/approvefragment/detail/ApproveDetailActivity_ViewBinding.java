/*
 * Binds ApproveDetailActivity's tab strip, pager and apply button from the decor view. Apply taps
 * go to the no-argument onViewClicked through ButterKnife's debouncing listener. unbind nulls the
 * three fields and the listener, and throws if called a second time.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.wigget.viewpager.NoScrollViewPager;

public class ApproveDetailActivity_ViewBinding implements Unbinder {
  private ApproveDetailActivity target;

  private View view2131297092;

  @UiThread
  public ApproveDetailActivity_ViewBinding(ApproveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveDetailActivity_ViewBinding(final ApproveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
    // The layout id nsv is bound to the field named viewPager; renaming either side must keep this
    // mapping.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlTab = null;
    target.viewPager = null;
    target.tvApply = null;

    // Detaching the listener stops a late tap from reaching an activity whose fields are already
    // null.
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
  }
}
