/*
 * Wires the views of the home fragment's layout into fields of PMHomeFragment and routes taps on
 * six of them to its single onViewClicked handler. The constructor does every lookup at once
 * against the inflated source view, and unbind reverses them. The constructor must run before
 * unbind, and unbind may run only once. The six clickable views are also kept in private fields
 * here so that unbind can detach their listeners, including two views the fragment itself holds no
 * field for.
 */
package com.renteto.hs.pm.app.main.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.CircleImageView;
import com.cg.baseproject.view.calendarview.CalendarView;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.renteto.hs.laowu.R;

public class PMHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as already released.
   */
  private PMHomeFragment target;

  /**
   * Clickable views kept so unbind can remove their listeners; tv_news and tv_history appear only
   * here because the fragment has no field for them.
   */
  private View tvProjectHomeView;
  private View tvCalendarView;
  private View ivInImgView;
  private View ivOutImgView;
  private View tvNewsView;
  private View tvHistoryView;

  @UiThread
  public PMHomeFragment_ViewBinding(final PMHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field and method that needed it; castView then checks the type before the view is
    // stored.
    view = Utils.findRequiredView(source, R.id.tv_projectHome, "field 'tvProjectHome' and method 'onViewClicked'");
    target.tvProjectHome = Utils.castView(view, R.id.tv_projectHome, "field 'tvProjectHome'", TextView.class);
    tvProjectHomeView = view;
    // Each listener is a ButterKnife DebouncingOnClickListener, which drops a click arriving
    // shortly after a previous debounced click, so a fast double tap does not act twice; every one
    // forwards the tapped view to onViewClicked, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are looked up and type-checked in one call and get no listener.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.tvCheckTimes = Utils.findRequiredViewAsType(source, R.id.tv_checkTimes, "field 'tvCheckTimes'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_workTime, "field 'tvWorkTime'", TextView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_workStatus, "field 'tvWorkStatus'", TextView.class);
    target.tvInTime = Utils.findRequiredViewAsType(source, R.id.tv_inTime, "field 'tvInTime'", TextView.class);
    target.tvInDataSource = Utils.findRequiredViewAsType(source, R.id.tv_inDataSource, "field 'tvInDataSource'", TextView.class);
    target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tv_outTime, "field 'tvOutTime'", TextView.class);
    target.tvOutDataSource = Utils.findRequiredViewAsType(source, R.id.tv_outDataSource, "field 'tvOutDataSource'", TextView.class);
    target.tvInType = Utils.findRequiredViewAsType(source, R.id.tv_inType, "field 'tvInType'", TextView.class);
    target.tvOutType = Utils.findRequiredViewAsType(source, R.id.tv_outType, "field 'tvOutType'", TextView.class);
    target.refreshHome = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'refreshHome'", MaterialRefreshLayout.class);
    // The calendar text is bound the same way as tvProjectHome: one lookup serves both the field
    // and the click route.
    view = Utils.findRequiredView(source, R.id.tv_calendar, "field 'calendarTV' and method 'onViewClicked'");
    target.calendarTV = Utils.castView(view, R.id.tv_calendar, "field 'calendarTV'", TextView.class);
    tvCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.llAttendanceInfo = Utils.findRequiredViewAsType(source, R.id.ll_attendanceInfo, "field 'llAttendanceInfo'", LinearLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    target.tvInNote = Utils.findRequiredViewAsType(source, R.id.tv_inNote, "field 'tvInNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivInImg, "field 'ivInImg' and method 'onViewClicked'");
    target.ivInImg = Utils.castView(view, R.id.ivInImg, "field 'ivInImg'", ImageView.class);
    ivInImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOutNote = Utils.findRequiredViewAsType(source, R.id.tv_outNote, "field 'tvOutNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivOutImg, "field 'ivOutImg' and method 'onViewClicked'");
    target.ivOutImg = Utils.castView(view, R.id.ivOutImg, "field 'ivOutImg'", ImageView.class);
    ivOutImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_news and tv_history are bound for clicks only, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_news, "method 'onViewClicked'");
    tvNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second call fail fast with
    // IllegalStateException instead of clearing twice.
    PMHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the destroyed view hierarchy be collected while the
    // fragment object lives on.
    target.tvProjectHome = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvDept = null;
    target.tvCheckTimes = null;
    target.tvDate = null;
    target.tvWorkTime = null;
    target.tvWorkStatus = null;
    target.tvInTime = null;
    target.tvInDataSource = null;
    target.tvOutTime = null;
    target.tvOutDataSource = null;
    target.tvInType = null;
    target.tvOutType = null;
    target.refreshHome = null;
    target.calendarTV = null;
    target.calendarView = null;
    target.llAttendanceInfo = null;
    target.rlNoData = null;
    target.tvInNote = null;
    target.ivInImg = null;
    target.tvOutNote = null;
    target.ivOutImg = null;

    // Removing the listeners drops each anonymous listener's hold on target.
    tvProjectHomeView.setOnClickListener(null);
    tvProjectHomeView = null;
    tvCalendarView.setOnClickListener(null);
    tvCalendarView = null;
    ivInImgView.setOnClickListener(null);
    ivInImgView = null;
    ivOutImgView.setOnClickListener(null);
    ivOutImgView = null;
    tvNewsView.setOnClickListener(null);
    tvNewsView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
  }
}
