/*
 * Connects AttendanceAppealActivity's annotated fields and click handler to the views of its
 * layout for ButterKnife. The constructor looks each id up in source, which defaults to the
 * window's decor view, and stores the views in the target's fields. It also routes taps on the
 * type and submit views to onViewClicked. unbind reverses all of this and can run only once.
 */
package com.renteto.hs.laowu.app.attendanceappeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class AttendanceAppealActivity_ViewBinding implements Unbinder {
  private AttendanceAppealActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View tvTypeView;

  private View tvSubmitView;

  @UiThread
  public AttendanceAppealActivity_ViewBinding(AttendanceAppealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceAppealActivity_ViewBinding(final AttendanceAppealActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent from source; the quoted field description
    // goes into the error message.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the main thread has finished
    // handling the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    AttendanceAppealActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvType = null;
    target.etReason = null;
    target.tvSubmit = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
