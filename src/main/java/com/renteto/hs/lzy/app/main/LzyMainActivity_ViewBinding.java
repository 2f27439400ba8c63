/*
 * Connects LzyMainActivity's annotated fields to views found under a root view, and routes clicks
 * on the two tab containers to onViewOnClick. unbind undoes all of it exactly once.
 */
package com.renteto.hs.lzy.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.wigget.viewpager.NoScrollViewPager;

public class LzyMainActivity_ViewBinding implements Unbinder {
  private LzyMainActivity target;

  /**
   * Kept so that unbind can detach the ll_home click listener.
   */
  private View view2131296743;

  /**
   * Kept so that unbind can detach the ll_mine click listener.
   */
  private View view2131296751;

  @UiThread
  public LzyMainActivity_ViewBinding(LzyMainActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LzyMainActivity_ViewBinding(final LzyMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given type.
    target.homeIV = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'homeIV'", ImageView.class);
    target.mineIV = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mineIV'", ImageView.class);
    target.homeTV = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'homeTV'", TextView.class);
    target.mineTV = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mineTV'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewOnClick'");
    view2131296743 = view;
    // Butter Knife's debouncing listener ignores further debounced clicks until the first one has
    // been handled on the main thread, so a double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onViewOnClick'");
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LzyMainActivity target = this.target;
    // A second call to unbind throws instead of silently clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeIV = null;
    target.mineIV = null;
    target.homeTV = null;
    target.mineTV = null;
    target.viewPager = null;

    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
  }
}
