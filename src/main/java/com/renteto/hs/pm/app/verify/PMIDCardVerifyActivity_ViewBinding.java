/*
 * Binds PMIDCardVerifyActivity's views and clicks. The constructor looks up each id under a root
 * view, casts it into the activity's matching field, and attaches debouncing click listeners that
 * call onViewClicked. unbind reverses this by clearing the fields and the listeners, and may run
 * only once.
 */
package com.renteto.hs.pm.app.verify;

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

public class PMIDCardVerifyActivity_ViewBinding implements Unbinder {
  private PMIDCardVerifyActivity target;

  /**
   * Views that carry click listeners, kept so that unbind can detach them.
   */
  private View tvNextView;
  private View frontView;
  private View backView;
  private View handView;
  private View faceView;

  @UiThread
  public PMIDCardVerifyActivity_ViewBinding(PMIDCardVerifyActivity target) {
    // The window's decor view is the root the ids are searched under, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PMIDCardVerifyActivity_ViewBinding(final PMIDCardVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.ivAddFront = Utils.findRequiredViewAsType(source, R.id.iv_addFront, "field 'ivAddFront'", ImageView.class);
    target.ivAddBack = Utils.findRequiredViewAsType(source, R.id.iv_addBack, "field 'ivAddBack'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    target.ivAddHand = Utils.findRequiredViewAsType(source, R.id.iv_addHand, "field 'ivAddHand'", ImageView.class);
    target.ivAddFace = Utils.findRequiredViewAsType(source, R.id.iv_addFace, "field 'ivAddFace'", ImageView.class);
    // tv_next is looked up once, cast into tvNext, and also given a click listener; the message
    // names the field and both handler overloads.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext', method 'onViewClicked', and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    // The four row containers have no fields; only their views are kept, for their listeners.
    view = Utils.findRequiredView(source, R.id.rl_front, "method 'onViewClicked'");
    frontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hand, "method 'onViewClicked'");
    handView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_face, "method 'onViewClicked'");
    faceView = view;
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
    PMIDCardVerifyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field references are nulled so the activity no longer points at its views.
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

    // The listeners are removed so the views stop referencing the activity through target.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    frontView.setOnClickListener(null);
    frontView = null;
    backView.setOnClickListener(null);
    backView = null;
    handView.setOnClickListener(null);
    handView = null;
    faceView.setOnClickListener(null);
    faceView = null;
  }
}
