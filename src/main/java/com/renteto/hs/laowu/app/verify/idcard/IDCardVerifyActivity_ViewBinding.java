/*
 * Connects IDCardVerifyActivity to its layout. The constructor looks up each annotated view by id
 * and stores it in the matching activity field. It also gives the four photo rows and the next
 * button click listeners that all call onViewClicked. References to the clickable views are kept
 * so unbind can detach their listeners and null every field. Binding must happen after the layout
 * is set, and unbind may run only once.
 */
package com.renteto.hs.laowu.app.verify.idcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class IDCardVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null marks the binding as already released.
   */
  private IDCardVerifyActivity target;

  /**
   * Held only so unbind can remove the click listener again.
   */
  private View viewTvNext;

  private View viewRlFront;

  private View viewRlBack;

  private View viewRlHand;

  private View viewRlFace;

  @UiThread
  public IDCardVerifyActivity_ViewBinding(IDCardVerifyActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardVerifyActivity_ViewBinding(final IDCardVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // field name goes into that error message.
    target.ivAddFront = Utils.findRequiredViewAsType(source, R.id.iv_addFront, "field 'ivAddFront'", ImageView.class);
    target.ivAddBack = Utils.findRequiredViewAsType(source, R.id.iv_addBack, "field 'ivAddBack'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    target.ivAddHand = Utils.findRequiredViewAsType(source, R.id.iv_addHand, "field 'ivAddHand'", ImageView.class);
    target.ivAddFace = Utils.findRequiredViewAsType(source, R.id.iv_addFace, "field 'ivAddFace'", ImageView.class);
    // tv_next is both a bound field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // Debouncing listeners drop rapid repeated taps, so a double tap does not open two cameras or
    // send two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    // The photo rows are click sources only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_front, "method 'onViewClicked'");
    viewRlFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hand, "method 'onViewClicked'");
    viewRlHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_face, "method 'onViewClicked'");
    viewRlFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardVerifyActivity target = this.target;
    // A second unbind throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddFront = null;
    target.ivAddBack = null;
    target.etName = null;
    target.tvSex = null;
    target.tvNumber = null;
    target.etLocation = null;
    target.ivAddHand = null;
    target.ivAddFace = null;
    target.tvNext = null;
    target.ivFront = null;
    target.ivBack = null;
    target.ivHand = null;
    target.ivFace = null;

    // Removing the listeners stops these views from calling back into the released activity.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewRlFront.setOnClickListener(null);
    viewRlFront = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlHand.setOnClickListener(null);
    viewRlHand = null;
    viewRlFace.setOnClickListener(null);
    viewRlFace = null;
  }
}
