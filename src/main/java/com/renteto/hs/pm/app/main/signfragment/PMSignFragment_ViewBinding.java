/*
 * Connects PMSignFragment's annotated fields to views in its layout and sends clicks on the
 * project name and the sign button to its onClick. The constructor looks up each id in the source
 * view, fails if any is missing, and stores the result on the target. unbind reverses this by
 * clearing every field and both listeners, and it may run only once.
 */
package com.renteto.hs.pm.app.main.signfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.renteto.hs.laowu.R;

public class PMSignFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as released.
   */
  private PMSignFragment target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View projectHomeView;
  private View rlSignView;

  @UiThread
  public PMSignFragment_ViewBinding(final PMSignFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_projectHome, "field 'tvProjectHome' and method 'onClick'");
    target.tvProjectHome = Utils.castView(view, R.id.tv_projectHome, "field 'tvProjectHome'", TextView.class);
    projectHomeView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them to the
    // fragment's onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining views need no listener, so each is looked up and cast in one step.
    target.ivStartSigned = Utils.findRequiredViewAsType(source, R.id.ivStartSigned, "field 'ivStartSigned'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.ivEndSigned = Utils.findRequiredViewAsType(source, R.id.ivEndSigned, "field 'ivEndSigned'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tvTimeTip, "field 'tvTimeTip'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivTipImg = Utils.findRequiredViewAsType(source, R.id.ivTipImg, "field 'ivTipImg'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSign, "field 'rlSign' and method 'onClick'");
    target.rlSign = Utils.castView(view, R.id.rlSign, "field 'rlSign'", RelativeLayout.class);
    rlSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocationName, "field 'tvLocationName'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PMSignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated call fails the check above.
    this.target = null;

    target.tvProjectHome = null;
    target.ivStartSigned = null;
    target.tvStartTime = null;
    target.ivEndSigned = null;
    target.tvEndTime = null;
    target.tvTimeTip = null;
    target.tvTime = null;
    target.ivTipImg = null;
    target.tvTip = null;
    target.rlSign = null;
    target.tvLocationName = null;
    target.mapView = null;

    // The listeners are detached so the views no longer keep the fragment reachable.
    projectHomeView.setOnClickListener(null);
    projectHomeView = null;
    rlSignView.setOnClickListener(null);
    rlSignView = null;
  }
}
