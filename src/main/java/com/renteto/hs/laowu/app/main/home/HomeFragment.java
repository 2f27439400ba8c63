/*
 * Drives the home screen: a calendar of attendance marks, the detail card for one selected day, a
 * salary summary with a pie chart, and a prompt to verify identity. The presenter makes the
 * network calls and hands results back through requestAttendanceResult, requestSalaryResult and
 * requestSignHistoryResult, which fill the bound views. initView wires the refresh, picker and
 * calendar listeners, and requestData then loads salary and the current month's attendance. The
 * fields listBean, todayStr and signHistoryParam are shared between the result callbacks and the
 * click handlers. EventBus events and the onResume and onHiddenChanged hooks refresh the profile
 * and project views and may show the verify dialog.
 */
package com.renteto.hs.laowu.app.main.home;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CircleImageView;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.calendarview.CalendarView;
import com.cg.baseproject.view.pickerview.TimePickerView;
import com.cg.baseproject.view.pickerview.builder.TimePickerBuilder;
import com.cg.baseproject.view.pickerview.listener.OnTimeSelectListener;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.refreshview.MaterialRefreshListener;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.MainJumpUtils;
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.common.MyApplication;
import com.renteto.hs.laowu.common.controler.ScanMgr;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.common.model.constant.AttendanceStatusEnum;
import com.renteto.hs.laowu.network.RequestBusiness;
import com.renteto.hs.laowu.utils.EventUtils;
import com.renteto.hs.laowu.utils.ToastUtils;
import com.renteto.hs.laowu.wigget.PieView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The views are injected by ButterKnife in onCreateView. Only unbinder2 is bound and released; the
 * other Unbinder fields are never assigned here.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeView {


    @BindView(R.id.tv_year1)
    TextView tvYear1;
    @BindView(R.id.tv_month1)
    TextView tvMonth1;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;
    Unbinder unbinder;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_calendar)
    TextView calendarTV;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    Unbinder unbinder1;
    @BindView(R.id.tv_year2)
    TextView tvYear2;
    @BindView(R.id.tv_month2)
    TextView tvMonth2;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.refresh_home)
    MaterialRefreshLayout refreshHome;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_point1)
    ImageView ivPoint1;
    @BindView(R.id.iv_point2)
    ImageView ivPoint2;
    @BindView(R.id.ll_inTitle)
    LinearLayout llInTitle;
    @BindView(R.id.ll_outTitle)
    LinearLayout llOutTitle;
    @BindView(R.id.tv_projectHome)
    TextView tvProjectHome;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_totalSalary)
    TextView tvTotalSalary;
    @BindView(R.id.ll_attendanceInfo)
    LinearLayout llAttendanceInfo;
    @BindView(R.id.pv_salary)
    PieView pvSalary;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_settlementSalary)
    TextView tvSettlementSalary;
    @BindView(R.id.tv_reissueSalary)
    TextView tvReissueSalary;
    @BindView(R.id.tv_advanceSalary)
    TextView tvAdvanceSalary;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_checkTimes)
    TextView tvCheckTimes;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_workTime)
    TextView tvWorkTime;
    @BindView(R.id.rl_in)
    RelativeLayout rlIn;
    @BindView(R.id.tv_workStatus)
    TextView tvWorkStatus;
    @BindView(R.id.tv_inTime)
    TextView tvInTime;
    @BindView(R.id.tv_inType)
    TextView tvInType;
    @BindView(R.id.tv_outTime)
    TextView tvOutTime;
    @BindView(R.id.tv_outType)
    TextView tvOutType;
    @BindView(R.id.tv_inDataSource)
    TextView tvInDataSource;
    @BindView(R.id.tv_outDataSource)
    TextView tvOutDataSource;
    @BindView(R.id.tv_year3)
    TextView tvYear3;
    @BindView(R.id.tv_month3)
    TextView tvMonth3;
    @BindView(R.id.iv_3)
    ImageView iv3;
    /**
     * Holds the records from the last attendance response. Calendar taps search this list, so a
     * tap only finds records from the most recently loaded date range.
     */
    private List<AttendanceEntity.ListBean> listBean = new ArrayList<>();
    private AlertDialog verifyDialog;
    /**
     * Check-in records of the day shown in the card, replaced on every setAttendanceData call;
     * index 0 is treated as check-in and the last index as check-out.
     */
    private List<AttendanceEntity.ListBean.SyncListBean> syncList;
    /**
     * The selected day as text, set to today's date by requestData and overwritten on every
     * calendar selection. It picks which record requestAttendanceResult shows and is passed along
     * when an appeal is opened.
     */
    private String todayStr;
    /**
     * Current year and month as strings, captured in requestData and passed by the tv_detail click
     * to the salary detail screen.
     */
    private String yearS;
    private String mounthS;
    /**
     * Year-and-month picker opened from tv_calendar, built in initView after the refresh listener
     * that calls setDate on it.
     */
    private TimePickerView timePickerView;

    /**
     * Holds the date of the record last shown in the detail card. tv_history uses it to ask for
     * that day's check-in history.
     */
    private SignHistoryParam signHistoryParam;
    private String scanResult;


    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Called before requestData. It installs every listener, so the month-change and select
     * callbacks exist before the first load.
     */
    @Override
    protected void initView() {
        calendarTV.setText(calendarView.getCurYear() + "-" + calendarView.getCurMonth());
        syncList = new ArrayList<>();
        signHistoryParam = new SignHistoryParam();
        refreshHome.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Stops the refresh spinner at once; the salary and attendance requests below
                // finish in the background and update the views when they return.
                refreshHome.finishRefresh();
                calendarTV.setText(calendarView.getCurYear() + "-" + calendarView.getCurMonth());
                getPresenter().requestSalaryData(getContext());
                int mounth = calendarView.getCurMonth();
                // Builds the range from the first day of the current month. mounth was just read
                // from getCurMonth, so the else branch ends the range at today rather than at the
                // end of the month.
                String startTime = calendarView.getCurYear() + "-" + DateUtils.getFormatDate(calendarView.getCurMonth()) + "-01";
                String endTime = "";
                if (mounth != calendarView.getCurMonth()) {
                    endTime = DateUtils.getTime(DateUtils.getLastDayOfMonth( DateUtils.getSupportEndDayofMonth(calendarView.getCurYear(), calendarView.getCurMonth())));
                }else {
                    endTime = calendarView.getCurYear() + "-" + DateUtils.getFormatDate(calendarView.getCurMonth()) + "-" + DateUtils.getFormatDate(calendarView.getCurDay());
                }
                requestAttendance(startTime,endTime);
                // Jumps the calendar back to today and resets the picker, so a pull to refresh
                // always returns the screen to the current day.
                calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
                timePickerView.setDate(Calendar.getInstance());
            }
        });
        // Lower bound of the picker range; the upper bound is now, so future months cannot be
        // picked.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1979, 1, 1);
        // The boolean array in setType turns on only the year and month wheels. A pick scrolls the
        // calendar to that year and month, keeping the current day number.
        timePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                calendarView.scrollToCalendar(Integer.valueOf(DateUtils.format(date, "yyyy")), Integer.valueOf(DateUtils.format(date, "MM")), calendarView.getCurDay());
            }
        }).setBackgroundId(getResources().getColor(R.color.transparent1))
                .isDialog(true)
                .setOutSideCancelable(false)
                .setRangDate(startDate, Calendar.getInstance())
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(Calendar.getInstance())
                .build();
        // An empty onCalendarOutOfRange ignores taps outside the range set at the end of initView.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.cg.baseproject.view.calendarview.Calendar calendar) {

            }



            @Override
            public void onCalendarSelect(com.cg.baseproject.view.calendarview.Calendar calendar, boolean isClick) {
                String select = calendar.getYear() + "-" + DateUtils.getFormatDate(calendar.getMonth()) + "-" + DateUtils.getFormatDate(calendar.getDay());
                // When no records are loaded, the card is left unchanged. Otherwise a day with no
                // matching record switches to the no-data layout.
                if (ListUtils.isNotEmpty(listBean)) {
                    boolean setNoDataLayout = true;
                    for (int i = 0; i < listBean.size(); i++) {
                        // Every record whose date equals the selected string is shown in turn, so
                        // with duplicate dates the last one in the list wins.
                        if (StringUtils.equalsStr(select, listBean.get(i).recordAttendanceDate)) {
                            setAttendanceData(listBean.get(i));
                            setNoDataLayout = false;
                        }
                    }
                    if (setNoDataLayout) {
                        llAttendanceInfo.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
                // Stored even when no record matched, so the appeal button and the next attendance
                // response use the day the user last tapped.
                todayStr = select;
            }
        });
        // Reloads attendance whenever the visible month changes. A past month is requested in
        // full; the current month is requested only up to today. For example, if today is the 12th
        // of month 7, month 5 asks for day 1 to its last day, while month 7 asks for day 1 to day
        // 12.
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                calendarTV.setText(year + "-" + month);
                int mounth = calendarView.getCurMonth();
                String startTime = year + "-" + DateUtils.getFormatDate(month) + "-01";
                String endTime;
                // The year is compared too, so the same month number in a different year counts as
                // a past month.
                if (mounth != month || year != calendarView.getCurYear()) {
                    endTime = DateUtils.getTime(DateUtils.getLastDayOfMonth( DateUtils.getSupportEndDayofMonth(year, month)));
                }else{
                    endTime=year + "-" + DateUtils.getFormatDate(month) + "-" + DateUtils.getFormatDate(calendarView.getCurDay());
                }
                requestAttendance(startTime,endTime);
            }
        });
        // Limits the calendar to dates up to today, matching the picker's upper bound.
        calendarView.setRange(1979, 1, 1, calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
    }

    /**
     * Initial load: salary, attendance for day 1 of this month up to today, and the year labels
     * for the three month shortcuts.
     */
    @Override
    protected void requestData() {
        calendarTV.setText(calendarView.getCurYear() + "-" + calendarView.getCurMonth());
        getPresenter().requestSalaryData(getContext());
        // todayStr must be set before the attendance response arrives, because
        // requestAttendanceResult uses it to choose which record to show.
        todayStr = DateUtils.getTime(DateUtils.getCurrentTimeMillis());
        requestAttendance(DateUtils.getTime(DateUtils.getFirstDayOfMonth(DateUtils.getCurrentTimeMillis())),todayStr);
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        mounthS = DateUtils.format(DateUtils.getCurrentTimeMillis(), "MM");
        yearS = DateUtils.format(DateUtils.getCurrentTimeMillis(), "yyyy");
        // The presenter fills the three month labels; the switch below sets the matching year
        // labels from the current month.
        getPresenter().setMounth(month, tvMonth1, tvMonth2, tvMonth3);
        // 前三个月可能跨到上一年
        switch (month) {
            // In month 1 all three shortcut slots fall in the previous year; in months 2 and 3
            // only the earlier slots do. From month 4 on, all three use the current year.
            case 1:
                tvYear1.setText(String.valueOf(year - 1));
                tvYear2.setText(String.valueOf(year - 1));
                tvYear3.setText(String.valueOf(year - 1));
                break;
            case 2:
                tvYear1.setText(String.valueOf(year - 1));
                tvYear2.setText(String.valueOf(year - 1));
                tvYear3.setText(yearS);
                break;
            case 3:
                tvYear1.setText(String.valueOf(year - 1));
                tvYear2.setText(yearS);
                tvYear3.setText(yearS);
                break;
            default:
                tvYear1.setText(yearS);
                tvYear2.setText(yearS);
                tvYear3.setText(yearS);
                break;
        }

    }

    /**
     * Wraps the date strings in an AttendanceParam. The answer comes back through
     * requestAttendanceResult, which replaces listBean and the calendar marks.
     */
    public void requestAttendance(String startDate,String endDate) {
        AttendanceParam attendanceParam = new AttendanceParam();
        attendanceParam.beginDate = startDate;
        attendanceParam.endDate = endDate;
        getPresenter().requestAttendanceData(getContext(), attendanceParam);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Registers this fragment with EventBus, so onReceiveEvent gets the project-change and
     * user-info events.
     */
    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * Releases the views bound in onCreateView. After this, callbacks that touch bound views must
     * not run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder2.unbind();
    }

    /**
     * The numeric ids must match the R.id constants handled in the switch below; an id missing
     * from this list never reaches the handler.
     */
    @OnClick({2131297205, 2131296661, 2131296667, 2131297215, 2131297188, 2131297092, 2131297158, 2131297139,
            2131296625, 2131296626, 2131296627, 2131297109})
    public void onViewClicked(View view) {
        // The iv_1 to iv_3 cases read the year and month straight from the labels that requestData
        // filled, so they open salary details for whichever months those labels show.
        switch (view.getId()) {
            case R.id.tv_calendar:
                timePickerView.show();
                break;
            case R.id.iv_scan:
                ScanMgr.getInstance().startScan(getActivity());
                break;
            case R.id.tv_apply:
                MainJumpUtils.jumpToAttendanceAppealActivity(getContext(), todayStr);
                break;
            case R.id.tv_projectHome:
                MainJumpUtils.jumpToMyProjectActivity(getContext());
                break;
            case R.id.tv_detail:
                MainJumpUtils.jumpToSalaryDetailActivity(getContext(), yearS, mounthS);
                break;
            case R.id.iv_1:
                String year1 = tvYear1.getText().toString();
                String mounth1 = tvMonth1.getText().toString();
                MainJumpUtils.jumpToSalaryDetailActivity(getContext(), year1, mounth1);
                break;
            case R.id.iv_2:
                String year2 = tvYear2.getText().toString();
                String mounth2 = tvMonth2.getText().toString();
                MainJumpUtils.jumpToSalaryDetailActivity(getContext(), year2, mounth2);
                break;
            case R.id.iv_3:
                String year3 = tvYear3.getText().toString();
                String mounth3 = tvMonth3.getText().toString();
                MainJumpUtils.jumpToSalaryDetailActivity(getContext(), year3, mounth3);
                break;
            case R.id.tv_history:
                // recordAttendanceDate is only set when a record is shown in the card, so no
                // request is sent before any record has been shown. Choosing a day without a
                // record keeps the previous date.
                if (StringUtils.isNotEmpty(signHistoryParam.recordAttendanceDate)) {
                    getPresenter().requestSignHistory(getContext(), signHistoryParam);
                }
                break;
            case R.id.tv_rule:
                // Shows the salary rules in a dialog: the monthly advance equals the daily rate
                // times the days attended, and the payslip adds settlement and reissue amounts.
                // Both buttons only dismiss it.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("计薪规则").setMessage("月度预发工资 = 劳工所在项目/班组的工种预发日薪 * 考勤天数；\n" + "月度工资单 = 月度预发工资 + 月度结算与补发金额；")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
        }
    }

    /**
     * Sticky, so the last posted event of this type is also delivered when the fragment registers.
     * Handled on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveEvent(EventMessage eventMessage) {
        if (eventMessage.code == EventBusTag.CHANGE_PROJECT) { //项目变更：更新项目名称并重新请求本月考勤
            tvProjectHome.setText(StringUtils.nullToBar(UserMgr.getInstance().getProjectName()));
            // Unlike requestData, this range runs to the last day of the current month.
            requestAttendance(DateUtils.getTime(DateUtils.getFirstDayOfMonth(DateUtils.getCurrentTimeMillis())),DateUtils.getTime( DateUtils.getLastDayOfMonth(DateUtils.getCurrentTimeMillis())));
        }
        if (eventMessage.code == EventBusTag.REFRESH_USER_INFO) { //用户信息更新
            UserInfo info = UserMgr.getInstance().getUserInfo();
            tvProjectHome.setText(StringUtils.nullToBar(info.projectName));
            tvName.setText(StringUtils.nullToBar(info.empName));
            tvGroup.setText(StringUtils.nullToBar(info.eeGroupName));
            // The status label is hidden for one specific auth status code. The same code triggers
            // the verify dialog below.
            tvStatus.setVisibility(StringUtils.equalsStr(info.empAuthStatusCode, "1075525") ? View.GONE : View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(getResources().getDrawable(R.mipmap.my_icon))
                    .error(getResources().getDrawable(R.mipmap.my_icon))
                    .fallback(getResources().getDrawable(R.mipmap.my_icon));
            // nullToEmpty turns a missing URL into an empty load, so the my_icon placeholder,
            // error or fallback image is shown instead.
            Glide.with(HomeFragment.this).load(StringUtils.nullToEmpty(info.empHeadImageUrl)).apply(options).into(imgHead);
            if (StringUtils.equalsStr(UserMgr.getInstance().getUserInfo().empAuthStatusCode, "1075525")) {
                showGoVerifyDialog();
            }
        }
    }

    /**
     * The verification check runs here, in onHiddenChanged and on a REFRESH_USER_INFO event, so
     * the prompt comes back each time the page is shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (StringUtils.equalsStr(UserMgr.getInstance().getUserInfo().empAuthStatusCode, "1075525")) {
            showGoVerifyDialog();
        }
    }

    /**
     * Only runs the check when the fragment becomes visible; hiding it does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (StringUtils.equalsStr(UserMgr.getInstance().getUserInfo().empAuthStatusCode, "1075525")) {
                showGoVerifyDialog();
            }
        }

    }

    /**
     * Rebuilds both the calendar marks and the day card from a new attendance list; a null entity
     * only switches to the no-data layout.
     */
    @Override
    public void requestAttendanceResult(AttendanceEntity attendanceEntity) {
        if (attendanceEntity != null) {
            // The list is replaced, not merged, so calendar taps only see days from the latest
            // requested range.
            listBean.clear();
            listBean.addAll(attendanceEntity.list);
            if (ListUtils.isNotEmpty(listBean)) {
                Map<String, com.cg.baseproject.view.calendarview.Calendar> map = new HashMap<>();
                // Defaults to no-data first; setAttendanceData then switches the card back on only
                // if a record matches todayStr.
                llAttendanceInfo.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                for (int i = 0; i < listBean.size(); i++) {
                    if (StringUtils.equalsStr(todayStr, listBean.get(i).recordAttendanceDate)) {
                        setAttendanceData(listBean.get(i));
                    }
                    com.cg.baseproject.view.calendarview.Calendar calendar = new com.cg.baseproject.view.calendarview.Calendar();
                    try {
                        // Each record's date becomes a calendar cell. If parsing throws, the catch
                        // skips that record, so its day stays unmarked while the others are still
                        // marked.
                        long unixTimestamp = DateUtils.dateToUnixTimestamp(listBean.get(i).recordAttendanceDate,"yyyyy-MM-dd");
                        calendar.setYear(Integer.valueOf(DateUtils.format(unixTimestamp, "yyyyy")));
                        calendar.setMonth(Integer.valueOf(DateUtils.format(unixTimestamp, "MM")));
                        calendar.setDay(Integer.valueOf(DateUtils.format(unixTimestamp, "dd")));
                        int color = 0;
                        String value = "";
                        // Normal days get a green label, the ERROR and KUANGGONG codes a red one,
                        // and any other code gets the default text colour with an empty label.
                        if (listBean.get(i).recordStatusCode == AttendanceStatusEnum.NOLMAL.getCode()) {
                            color = getResources().getColor(R.color.green);
                            value = "正常";
                        } else if (listBean.get(i).recordStatusCode == AttendanceStatusEnum.ERROR.getCode()) {
                            color = getResources().getColor(R.color.red);
                            value = "异常";
                        } else if (listBean.get(i).recordStatusCode == AttendanceStatusEnum.KUANGGONG.getCode()) {
                            color = getResources().getColor(R.color.red);
                            value = "旷工";
                        } else {
                            color = getResources().getColor(R.color.textColor);
                            value = "";
                        }
                        calendar.setSchemeColor(color);
                        calendar.setScheme(value);

                        // Keyed by the cell's toString, so two records for the same day leave only
                        // the later mark.
                        map.put(calendar.toString(), calendar);
                    } catch (Exception e) {

                    }

                }
                // Old marks are cleared first, so days from a previous month or project do not
                // stay highlighted.
                calendarView.clearSchemeDate();
                calendarView.setSchemeDate(map);
            } else {
                llAttendanceInfo.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
            }
        } else {
            llAttendanceInfo.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the detail card for one record and saves its date for the history request. A null
     * record shows the no-data layout instead.
     */
    private void setAttendanceData(AttendanceEntity.ListBean listBean) {
        if (listBean == null) {
            llAttendanceInfo.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            llAttendanceInfo.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            tvCheckTimes.setText("打卡次" + StringUtils.nullToBar(listBean.syncCount) + "次");
            // The date shown in the card is the one the history popup later asks for.
            signHistoryParam.recordAttendanceDate = listBean.recordAttendanceDate;
            tvDate.setText(StringUtils.nullToBar(listBean.recordAttendanceDate));
            tvWorkTime.setText("共计：" + StringUtils.nullToBar(listBean.recordHourEffective) + "小时");
            // Only the three known status codes set the label. Any other code leaves the text and
            // colour from the previously shown record.
            if (listBean.recordStatusCode == AttendanceStatusEnum.NOLMAL.getCode()) {
                tvWorkStatus.setText("正常考勤");
                tvWorkStatus.setTextColor(getResources().getColor(R.color.green));
            } else if (listBean.recordStatusCode == AttendanceStatusEnum.ERROR.getCode()) {
                tvWorkStatus.setText("异常考勤：" + StringUtils.nullToBar(listBean.recordErrorReason));
                tvWorkStatus.setTextColor(getResources().getColor(R.color.red));
            } else if (listBean.recordStatusCode == AttendanceStatusEnum.KUANGGONG.getCode()) {
                tvWorkStatus.setText("异常考勤：" + StringUtils.nullToBar(listBean.recordErrorReason));
                tvWorkStatus.setTextColor(getResources().getColor(R.color.red));
            }
            // The first sync is shown as check-in and the last as check-out. With one sync there
            // is no check-out yet, and with none both sides show the no-data text.
            syncList.clear();
            if (ListUtils.isNotEmpty(listBean.syncList)) {
                syncList.addAll(listBean.syncList);
                // Index 0 is safe here because the list was just checked to be non-empty.
                tvInTime.setText(StringUtils.nullToBar(syncList.get(0).syncAttendanceTime));
                // For this source code no type label is shown.
                if (!StringUtils.equalsStr(syncList.get(0).syncSourceTypeCode, "1079509")) {
                    tvInType.setText("（" + StringUtils.nullToBar(syncList.get(0).syncTypeName) + "）");
                } else {
                    tvInType.setText("");
                }
                tvInDataSource.setText("数据来源：" + StringUtils.nullToBar(syncList.get(0).syncSourceTypeName));
                // With exactly one sync the same punch would otherwise show as both check-in and
                // check-out, so the check-out side shows the no-data text.
                if (syncList.size() == 1) {
                    tvOutTime.setText("暂无数据");
                    tvOutType.setText("");
                    tvOutDataSource.setText("数据来源：-");
                } else {
                    // size() - 1 picks the newest sync, assuming the server lists syncs in time
                    // order.
                    tvOutTime.setText(StringUtils.nullToBar(syncList.get(syncList.size() - 1).syncAttendanceTime));
                    if (!StringUtils.equalsStr(syncList.get(syncList.size() - 1).syncSourceTypeCode, "1079509")) {
                        tvOutType.setText("（" + StringUtils.nullToBar(syncList.get(syncList.size() - 1).syncTypeName) + "）");
                    } else {
                        tvOutType.setText("");
                    }
                    tvOutDataSource.setText("数据来源：" + StringUtils.nullToBar(syncList.get(syncList.size() - 1).syncSourceTypeName));
                }

            } else {
                tvInTime.setText("暂无数据");
                tvInType.setText("");
                tvInDataSource.setText("数据来源：-");
                tvOutTime.setText("暂无数据");
                tvOutType.setText("");
                tvOutDataSource.setText("数据来源：-");
            }
        }
    }

    /**
     * Writes the four salary totals, showing "0" for empty values, then shows either the pie chart
     * or the tag view.
     */
    @Override
    public void requestSalaryResult(SalaryEntity salaryEntity) {
        if (salaryEntity != null) {
            tvSettlementSalary.setText("￥" + (StringUtils.isEmpty(salaryEntity.settlementSalarySum) ? "0" : salaryEntity.settlementSalarySum));
            tvReissueSalary.setText("￥" + (StringUtils.isEmpty(salaryEntity.reissueSalarySum) ? "0" : salaryEntity.reissueSalarySum));
            tvAdvanceSalary.setText("￥" + (StringUtils.isEmpty(salaryEntity.daySalarySum) ? "0" : salaryEntity.daySalarySum));
            tvTotalSalary.setText("￥" + (StringUtils.isEmpty(salaryEntity.paidSalarySum) ? "0" : salaryEntity.paidSalarySum));
            // The pie is only drawn when the paid total is positive; the guard also keeps the
            // share calculation below from dividing by zero. Each slice is one part's share of
            // paidSalarySum, times 100.
            if (salaryEntity.paidSalarySum > 0) {
                float[] progress = {(float) (salaryEntity.settlementSalarySum / salaryEntity.paidSalarySum * 100),
                        (float) (salaryEntity.reissueSalarySum / salaryEntity.paidSalarySum * 100),
                        (float) (salaryEntity.daySalarySum / salaryEntity.paidSalarySum * 100)};
                pvSalary.setProgress(progress);
                pvSalary.setVisibility(View.VISIBLE);
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                pvSalary.setVisibility(View.GONE);
            }
        } else {
            tvTotalSalary.setText("￥0");
            tvSettlementSalary.setText("￥0");
            tvReissueSalary.setText("￥0");
            tvAdvanceSalary.setText("￥0");
            tvTag.setVisibility(View.VISIBLE);
            pvSalary.setVisibility(View.GONE);
        }
    }

    /**
     * The popup only opens when records exist; a null result and an empty list both show the same
     * toast.
     */
    @Override
    public void requestSignHistoryResult(SignHistoryEntity result) {
        if (result != null) {
            if (ListUtils.isNotEmpty(result.list)) {
                DisplayMetrics dm = new DisplayMetrics();
                // The screen height is read from the hosting activity's display; the popup takes
                // half of it.
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                View popView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_history_pop, null, false);
                View anchorView = getActivity().findViewById(R.id.ll_tab);
                // The popup is anchored to ll_tab, a view of the hosting activity, not of this
                // fragment's layout.
                setHistoryPopupWindow(screenHeight / 2, popView, anchorView, result.list);
            } else {
                ToastUtils.showShort("无打卡记录");
            }
        } else {
            ToastUtils.showShort("无打卡记录");
        }
    }

    /**
     * Creates the verify dialog once and keeps it in verifyDialog. Later calls reuse it, so the
     * content view inflated on those calls is never attached.
     */
    private void showGoVerifyDialog() {
        View dialogContentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_home_go_verify, null, false);
        if (verifyDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(dialogContentView);
            // Not cancelable, so back and outside touches cannot close it; only the two buttons
            // lead away.
            builder.setCancelable(false);
            verifyDialog = builder.create();
            TextView tvGoVerify = (TextView) dialogContentView.findViewById(R.id.tv_goVerify);
            TextView tvChangeAccount = (TextView) dialogContentView.findViewById(R.id.tv_changeAccount);
            tvGoVerify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainJumpUtils.jumpToIDCardVerifyActivity(getContext());
                    verifyDialog.dismiss();
                }
            });
            // Switching accounts sends the logout request without waiting for it, logs an event,
            // clears the login flag, exits the app state, clears the activity stack and opens the
            // login screen.
            tvChangeAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().loginOut(UserMgr.getInstance().getAndroidId(getContext())), new CustomSubscriber<Object>(new SubscriberOnNextListener<Object>() {
                        @Override
                        public void onNext(Object data) {

                        }
                    }));
                    EventUtils.setEvent(getContext(), "退出登录");
                    UserMgr.getInstance().setIsLogin(false);
                    ((MyApplication) getActivity().getApplication()).exitApp();
                    ActivityStackManager.getActivityStackManager().popAllActivity();
                    MainJumpUtils.jumpTLoginActivity(getContext());
                }
            });
            // Both branches show the same dialog instance, so repeated checks do not stack
            // dialogs.
            verifyDialog.show();
        } else {
            verifyDialog.show();
        }
    }


    /**
     * Shows the check-in history in a full-width bottom popup of the given height and dims the
     * activity window while it is open.
     */
    public void setHistoryPopupWindow(int height, View popView, View anchorView, List<SignHistoryEntity.ListBean> list) {
        PopupWindow pw = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, height);
        // Focusable, so the back key and outside touches dismiss the popup. Setting a background
        // drawable lets those dismissals work.
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        // The activity window's attributes are changed in place; the same object is restored to
        // full opacity on close.
        final WindowManager.LayoutParams windowlp = getActivity().getWindow().getAttributes();
        windowlp.alpha = 0.85f;
        getActivity().getWindow().setAttributes(windowlp);
        RecyclerEmptyView revHistory = popView.findViewById(R.id.rev_history);
        ImageView ivClose = popView.findViewById(R.id.iv_close);
        revHistory.setAdapter(new HistoryAdapter(getContext(), list));
        // The close button restores alpha before dismissing. onDismiss also restores it, covering
        // dismissals by back key or outside touch.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowlp.alpha = 1;
                getActivity().getWindow().setAttributes(windowlp);
                pw.dismiss();
            }
        });
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowlp.alpha = 1;
                getActivity().getWindow().setAttributes(windowlp);
            }
        });
        // Bottom gravity with zero offsets places the popup at the bottom edge of the window that
        // holds the anchor.
        pw.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * The only Unbinder that is actually bound and released: set in onCreateView and unbound in
     * onDestroyView.
     */
    Unbinder unbinder2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, rootView);
        return rootView;
    }
}
