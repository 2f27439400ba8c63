/*
 * Binds the views of the salary detail layout to fields of SalaryDetailActivity, and routes clicks
 * on the year label to the activity's onViewClicked. The constructor looks up each view by id
 * under a root view and casts it to the field's type. A missing id or a wrong type stops binding
 * with an exception, so the layout must be inflated before this object is built. unbind clears
 * every field and the click listener, and it may run only once per instance.
 */
package com.renteto.hs.laowu.app.salarydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.CircleImageView;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.wigget.PieView;
import com.renteto.hs.laowu.wigget.detailcardview.DetailCardView;

public class SalaryDetailActivity_ViewBinding implements Unbinder {
  private SalaryDetailActivity target;

  /**
   * The year label is kept here as well as in the activity field, because unbind nulls that field
   * and still needs the view to detach its listener.
   */
  private View tvYearView;

  @UiThread
  public SalaryDetailActivity_ViewBinding(SalaryDetailActivity target) {
    // With no explicit root, the search starts at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalaryDetailActivity_ViewBinding(final SalaryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_workType, "field 'tvWorkType'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_idNumber, "field 'tvIdNumber'", TextView.class);
    target.tvDailySalary = Utils.findRequiredViewAsType(source, R.id.tv_dailySalary, "field 'tvDailySalary'", TextView.class);
    // The view is fetched untyped first, since the same instance is needed both for the typed
    // field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap on the year
    // label reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mounthRV = Utils.findRequiredViewAsType(source, R.id.rv_mounth, "field 'mounthRV'", RecyclerView.class);
    target.tvFullAttendance = Utils.findRequiredViewAsType(source, R.id.tv_fullAttendance, "field 'tvFullAttendance'", TextView.class);
    target.tvAttendance = Utils.findRequiredViewAsType(source, R.id.tv_Attendance, "field 'tvAttendance'", TextView.class);
    target.tvSettlementSalary = Utils.findRequiredViewAsType(source, R.id.tv_settlementSalary, "field 'tvSettlementSalary'", TextView.class);
    target.tvReissueSalary = Utils.findRequiredViewAsType(source, R.id.tv_reissueSalary, "field 'tvReissueSalary'", TextView.class);
    target.tvAdvanceSalary = Utils.findRequiredViewAsType(source, R.id.tv_advanceSalary, "field 'tvAdvanceSalary'", TextView.class);
    target.dcvBase = Utils.findRequiredViewAsType(source, R.id.dcv_base, "field 'dcvBase'", DetailCardView.class);
    target.dcvCard = Utils.findRequiredViewAsType(source, R.id.dcv_card, "field 'dcvCard'", DetailCardView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.pvSalary = Utils.findRequiredViewAsType(source, R.id.pv_salary, "field 'pvSalary'", PieView.class);
    target.tvTotalSalary = Utils.findRequiredViewAsType(source, R.id.tv_totalSalary, "field 'tvTotalSalary'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and cleared before the fields are nulled. A second unbind
    // therefore finds null and throws instead of running again.
    SalaryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.tvState = null;
    target.ll1 = null;
    target.tvWorkType = null;
    target.tvIdNumber = null;
    target.tvDailySalary = null;
    target.tvYear = null;
    target.mounthRV = null;
    target.tvFullAttendance = null;
    target.tvAttendance = null;
    target.tvSettlementSalary = null;
    target.tvReissueSalary = null;
    target.tvAdvanceSalary = null;
    target.dcvBase = null;
    target.dcvCard = null;
    target.tvSource = null;
    target.tvNote = null;
    target.pvSalary = null;
    target.tvTotalSalary = null;
    target.llContent = null;
    target.rlNoData = null;
    target.tvTag = null;

    // The anonymous listener captures the activity, so removing it keeps the year view from
    // holding the activity after unbind.
    tvYearView.setOnClickListener(null);
    tvYearView = null;
  }
}
