/*
 * Connects SignFragment's annotated fields to views in the inflated layout and routes clicks on
 * the project header and the sign button to SignFragment.onClick. The constructor looks up each
 * required view by id and casts it to the field's type. Views with click handlers are also kept
 * here. unbind clears every field and both listeners so the fragment no longer holds the view
 * tree. It may run once per binding.
 */
package com.renteto.hs.laowu.app.main.signfragment;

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

public class SignFragment_ViewBinding implements Unbinder {
  private SignFragment target;

  /**
   * Kept so unbind can detach the header's click listener.
   */
  private View view2131297205;

  /**
   * Kept so unbind can detach the sign button's listener.
   */
  private View view2131296895;

  @UiThread
  public SignFragment_ViewBinding(final SignFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_projectHome, "field 'tvProjectHome' and method 'onClick'");
    target.tvProjectHome = Utils.castView(view, R.id.tv_projectHome, "field 'tvProjectHome'", TextView.class);
    view2131297205 = view;
    // The debouncing listener filters rapid repeated taps before they reach onClick, which matters
    // for the sign button since each accepted tap sends a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocationName, "field 'tvLocationName'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignFragment target = this.target;
    // A second unbind throws instead of running twice, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Clearing listeners drops the anonymous classes that capture target, so the views no longer
    // reference the fragment.
    view2131297205.setOnClickListener(null);
    view2131297205 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
  }
}
