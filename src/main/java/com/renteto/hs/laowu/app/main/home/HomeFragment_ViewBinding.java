/*
 * Wires HomeFragment's view fields to the views inside an inflated root and routes twelve
 * clickable views to the fragment's single onViewClicked handler. The constructor looks up each id
 * in source and casts it to the field's type. For clickable ids it also keeps the view in a
 * private field and attaches a debouncing listener. unbind reverses this: it nulls all 48 fragment
 * fields, then detaches each listener and drops the kept views. It may run only once per binding.
 */
package com.renteto.hs.laowu.app.main.home;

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
import com.renteto.hs.laowu.wigget.PieView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here marks the binding as
   * already released.
   */
  private HomeFragment target;

  /**
   * Each xxxClick field keeps a view that received a click listener, so unbind can still reach it
   * after the fragment's own fields are nulled.
   */
  private View projectHomeClick;
  private View ivMsgClick;
  private View ivScanClick;
  private View tvRuleClick;
  private View tvNewsClick;
  private View tvApplyClick;
  private View tvHistoryClick;
  private View tvDetailClick;
  private View iv1Click;
  private View iv2Click;
  private View iv3Click;
  private View calendarTVClick;

  /**
   * Must run on the UI thread with a root that contains every id below. A missing id or a wrong
   * view type throws immediately. Removing or retyping one of these views in the layout therefore
   * breaks binding itself rather than a later click.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable id, holding the found view long enough to cast it, store it and
    // attach its listener.
    View view;
    // Uses findRequiredView followed by castView instead of findRequiredViewAsType, because the
    // untyped view is also needed for the click field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_projectHome, "field 'tvProjectHome' and method 'onViewClicked'");
    target.tvProjectHome = Utils.castView(view, R.id.tv_projectHome, "field 'tvProjectHome'", TextView.class);
    projectHomeClick = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on. Every clickable view here calls the same onViewClicked, so
        // the fragment must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one call and
    // attaches nothing.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    // tvRule follows the same find, cast, keep and listen steps as the three header views above.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'tvNews' and method 'onViewClicked'");
    target.tvNews = Utils.castView(view, R.id.tv_news, "field 'tvNews'", TextView.class);
    tvNewsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four attendance text views for check count, date, work time and work status; none of them is
    // clickable.
    target.tvCheckTimes = Utils.findRequiredViewAsType(source, R.id.tv_checkTimes, "field 'tvCheckTimes'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_workTime, "field 'tvWorkTime'", TextView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_workStatus, "field 'tvWorkStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The in and out rows mirror each other with a point marker, time, data source and title. Only
    // the in row also has its container, rlIn, bound.
    target.ivPoint1 = Utils.findRequiredViewAsType(source, R.id.iv_point1, "field 'ivPoint1'", ImageView.class);
    target.tvInTime = Utils.findRequiredViewAsType(source, R.id.tv_inTime, "field 'tvInTime'", TextView.class);
    target.tvInDataSource = Utils.findRequiredViewAsType(source, R.id.tv_inDataSource, "field 'tvInDataSource'", TextView.class);
    target.llInTitle = Utils.findRequiredViewAsType(source, R.id.ll_inTitle, "field 'llInTitle'", LinearLayout.class);
    target.rlIn = Utils.findRequiredViewAsType(source, R.id.rl_in, "field 'rlIn'", RelativeLayout.class);
    target.ivPoint2 = Utils.findRequiredViewAsType(source, R.id.iv_point2, "field 'ivPoint2'", ImageView.class);
    target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tv_outTime, "field 'tvOutTime'", TextView.class);
    target.tvOutDataSource = Utils.findRequiredViewAsType(source, R.id.tv_outDataSource, "field 'tvOutDataSource'", TextView.class);
    target.llOutTitle = Utils.findRequiredViewAsType(source, R.id.ll_outTitle, "field 'llOutTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    tvHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Settlement, reissue and advance salary texts are bound by type only; tvTotalSalary and tvTag
    // are bound later, beside the pie view.
    target.tvSettlementSalary = Utils.findRequiredViewAsType(source, R.id.tv_settlementSalary, "field 'tvSettlementSalary'", TextView.class);
    target.tvReissueSalary = Utils.findRequiredViewAsType(source, R.id.tv_reissueSalary, "field 'tvReissueSalary'", TextView.class);
    target.tvAdvanceSalary = Utils.findRequiredViewAsType(source, R.id.tv_advanceSalary, "field 'tvAdvanceSalary'", TextView.class);
    // iv1, iv2 and iv3 are each clickable, and each is followed by its own month and year text
    // views, giving three month columns.
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv_1, "field 'iv1'", ImageView.class);
    iv1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth1 = Utils.findRequiredViewAsType(source, R.id.tv_month1, "field 'tvMonth1'", TextView.class);
    target.tvYear1 = Utils.findRequiredViewAsType(source, R.id.tv_year1, "field 'tvYear1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv_2, "field 'iv2'", ImageView.class);
    iv2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth2 = Utils.findRequiredViewAsType(source, R.id.tv_month2, "field 'tvMonth2'", TextView.class);
    target.tvYear2 = Utils.findRequiredViewAsType(source, R.id.tv_year2, "field 'tvYear2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv_3, "field 'iv3'", ImageView.class);
    iv3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth3 = Utils.findRequiredViewAsType(source, R.id.tv_month3, "field 'tvMonth3'", TextView.class);
    target.tvYear3 = Utils.findRequiredViewAsType(source, R.id.tv_year3, "field 'tvYear3'", TextView.class);
    target.tvInType = Utils.findRequiredViewAsType(source, R.id.tv_inType, "field 'tvInType'", TextView.class);
    target.tvOutType = Utils.findRequiredViewAsType(source, R.id.tv_outType, "field 'tvOutType'", TextView.class);
    // refreshHome must be a MaterialRefreshLayout and calendarView must be the baseproject
    // CalendarView, not the platform one; any other class at these ids fails the cast.
    target.refreshHome = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'refreshHome'", MaterialRefreshLayout.class);
    // The field is named calendarTV while the id is tv_calendar. The quoted description strings
    // name the field and only feed error messages.
    view = Utils.findRequiredView(source, R.id.tv_calendar, "field 'calendarTV' and method 'onViewClicked'");
    target.calendarTV = Utils.castView(view, R.id.tv_calendar, "field 'calendarTV'", TextView.class);
    calendarTVClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.llAttendanceInfo = Utils.findRequiredViewAsType(source, R.id.ll_attendanceInfo, "field 'llAttendanceInfo'", LinearLayout.class);
    // pvSalary must be the app's own PieView found at pv_salary.
    target.pvSalary = Utils.findRequiredViewAsType(source, R.id.pv_salary, "field 'pvSalary'", PieView.class);
    target.tvTotalSalary = Utils.findRequiredViewAsType(source, R.id.tv_totalSalary, "field 'tvTotalSalary'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
  }

  /**
   * Throws IllegalStateException on a second call, because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding counts as released while the rest of unbind
    // runs.
    this.target = null;

    // Drops every view reference so that the fragment no longer holds the old view tree.
    target.tvProjectHome = null;
    target.ivMsg = null;
    target.ivScan = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvGroup = null;
    target.tvRule = null;
    target.ll1 = null;
    target.tvNews = null;
    target.tvCheckTimes = null;
    target.tvDate = null;
    target.tvWorkTime = null;
    target.tvWorkStatus = null;
    target.tvApply = null;
    target.ivPoint1 = null;
    target.tvInTime = null;
    target.tvInDataSource = null;
    target.llInTitle = null;
    target.rlIn = null;
    target.ivPoint2 = null;
    target.tvOutTime = null;
    target.tvOutDataSource = null;
    target.llOutTitle = null;
    target.tvHistory = null;
    target.tvDetail = null;
    target.tvSettlementSalary = null;
    target.tvReissueSalary = null;
    target.tvAdvanceSalary = null;
    target.iv1 = null;
    target.tvMonth1 = null;
    target.tvYear1 = null;
    target.iv2 = null;
    target.tvMonth2 = null;
    target.tvYear2 = null;
    target.iv3 = null;
    target.tvMonth3 = null;
    target.tvYear3 = null;
    target.tvInType = null;
    target.tvOutType = null;
    target.refreshHome = null;
    target.calendarTV = null;
    target.calendarView = null;
    target.llAttendanceInfo = null;
    target.pvSalary = null;
    target.tvTotalSalary = null;
    target.tvTag = null;
    target.rlNoData = null;

    // Listeners are removed through this class's own view references, which is why those fields
    // were kept. Each listener captured target, so removing it ends the view's hold on the
    // fragment.
    projectHomeClick.setOnClickListener(null);
    projectHomeClick = null;
    ivMsgClick.setOnClickListener(null);
    ivMsgClick = null;
    ivScanClick.setOnClickListener(null);
    ivScanClick = null;
    tvRuleClick.setOnClickListener(null);
    tvRuleClick = null;
    tvNewsClick.setOnClickListener(null);
    tvNewsClick = null;
    tvApplyClick.setOnClickListener(null);
    tvApplyClick = null;
    tvHistoryClick.setOnClickListener(null);
    tvHistoryClick = null;
    tvDetailClick.setOnClickListener(null);
    tvDetailClick = null;
    iv1Click.setOnClickListener(null);
    iv1Click = null;
    iv2Click.setOnClickListener(null);
    iv2Click = null;
    iv3Click.setOnClickListener(null);
    iv3Click = null;
    // Last of the twelve; every field set in the constructor is now null.
    calendarTVClick.setOnClickListener(null);
    calendarTVClick = null;
  }
}
