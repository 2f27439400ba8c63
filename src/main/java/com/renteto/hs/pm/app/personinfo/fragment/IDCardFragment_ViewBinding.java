/*
 * Connects IDCardFragment's four ImageView fields to its layout and sends a click on any of them
 * to the single onViewClicked method. It passes the clicked view along so the fragment can tell
 * the four apart. Each view is kept in its own field so unbind can drop its listener; unbind nulls
 * the fragment's fields and may run only once.
 */
package com.renteto.hs.pm.app.personinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class IDCardFragment_ViewBinding implements Unbinder {
  private IDCardFragment target;

  private View ivIdFrontView;

  private View ivIdBackView;

  private View ivIdHandView;

  private View ivIdFaceView;

  /**
   * There is no one-argument constructor here; the caller must pass the inflated fragment view as
   * source.
   */
  @UiThread
  public IDCardFragment_ViewBinding(final IDCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this ID, and castView
    // then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_id_front, "field 'ivIdFront' and method 'onViewClicked'");
    target.ivIdFront = Utils.castView(view, R.id.iv_id_front, "field 'ivIdFront'", ImageView.class);
    ivIdFrontView = view;
    // Each listener forwards clickedView rather than a fixed ID, which is what the fragment's
    // switch on getId relies on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'ivIdBack' and method 'onViewClicked'");
    target.ivIdBack = Utils.castView(view, R.id.iv_id_back, "field 'ivIdBack'", ImageView.class);
    ivIdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_hand, "field 'ivIdHand' and method 'onViewClicked'");
    target.ivIdHand = Utils.castView(view, R.id.iv_id_hand, "field 'ivIdHand'", ImageView.class);
    ivIdHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_face, "field 'ivIdFace' and method 'onViewClicked'");
    target.ivIdFace = Utils.castView(view, R.id.iv_id_face, "field 'ivIdFace'", ImageView.class);
    ivIdFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardFragment target = this.target;
    // Fails on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdFront = null;
    target.ivIdBack = null;
    target.ivIdHand = null;
    target.ivIdFace = null;

    // Each stored view has its listener removed so that none keeps a reference to the fragment.
    ivIdFrontView.setOnClickListener(null);
    ivIdFrontView = null;
    ivIdBackView.setOnClickListener(null);
    ivIdBackView = null;
    ivIdHandView.setOnClickListener(null);
    ivIdHandView = null;
    ivIdFaceView.setOnClickListener(null);
    ivIdFaceView = null;
  }
}
