/*
 * Wires PMPersonInfoActivity's annotated fields to views in its layout and clears them again. The
 * constructor looks up each ID under the source view, casts the result to the field's type, and
 * routes clicks on the header image to onViewClicked. unbind reverses all of this and may be
 * called only once.
 */
package com.renteto.hs.pm.app.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.CircleImageView;
import com.flyco.tablayout.SlidingTabLayout;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.wigget.viewpager.NoScrollViewPager;

public class PMPersonInfoActivity_ViewBinding implements Unbinder {
  private PMPersonInfoActivity target;

  private View imgHeadView;

  @UiThread
  public PMPersonInfoActivity_ViewBinding(PMPersonInfoActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PMPersonInfoActivity_ViewBinding(final PMPersonInfoActivity target, View source) {
    this.target = target;

    target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", NoScrollViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    View view;
    // The header image is looked up once, used for both the field and the click listener, and kept
    // in imgHeadView so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    imgHeadView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a fast double tap
    // opens the viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PMPersonInfoActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlTab = null;
    target.viewPager = null;
    target.tvName = null;
    target.tvState = null;
    target.tvDept = null;
    target.imgHead = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
  }
}
