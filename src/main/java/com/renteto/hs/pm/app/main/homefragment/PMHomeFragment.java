/*
 * Shows a project manager's attendance for one month on a calendar, with the record for the
 * selected day in a detail panel, and blocks the screen with a dialog until identity verification
 * is done. A month string goes to the presenter, which calls back requestAttendanceResult; that
 * stores the list, marks each day on the calendar and fills the panel for the selected day.
 * Tapping a day searches the stored list, and changing month requests that month again. The
 * selected day (todayStr), the stored list and the record on show (attendanceEntity) link these
 * steps, and selectDayStr keys the punch-history popup.
 */
package com.renteto.hs.pm.app.main.homefragment;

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
import com.cg.baseproject.utils.GlideUtil;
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
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.common.MyApplication;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.common.model.constant.AttendanceStatusEnum;
import com.renteto.hs.laowu.network.RequestBusiness;
import com.renteto.hs.laowu.utils.BrowseImageUtils;
import com.renteto.hs.laowu.utils.EventUtils;
import com.renteto.hs.laowu.utils.ToastUtils;
import com.renteto.hs.pm.app.main.PMMainJumpUtils;
import com.renteto.hs.pm.app.verify.VerifyEnum;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：首页
 */
public class PMHomeFragment extends BaseFragment<HomePresenter> implements IHomeView {

    @BindView(R.id.tv_projectHome)
    TextView tvProjectHome;
    @BindView(R.id.tv_calendar)
    TextView calendarTV;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_checkTimes)
    TextView tvCheckTimes;
    @BindView(R.id.refresh_home)
    MaterialRefreshLayout refreshHome;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_workTime)
    TextView tvWorkTime;
    @BindView(R.id.tv_workStatus)
    TextView tvWorkStatus;
    @BindView(R.id.tv_inTime)
    TextView tvInTime;
    @BindView(R.id.tv_inDataSource)
    TextView tvInDataSource;
    @BindView(R.id.tv_inType)
    TextView tvInType;
    @BindView(R.id.tv_inNote)
    TextView tvInNote;
    @BindView(R.id.ivInImg)
    ImageView ivInImg;
    @BindView(R.id.ll_attendanceInfo)
    LinearLayout llAttendanceInfo;
    @BindView(R.id.tv_outTime)
    TextView tvOutTime;
    @BindView(R.id.tv_outDataSource)
    TextView tvOutDataSource;
    @BindView(R.id.tv_outType)
    TextView tvOutType;
    @BindView(R.id.tv_outNote)
    TextView tvOutNote;
    @BindView(R.id.ivOutImg)
    ImageView ivOutImg;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views may only be touched
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    private TimePickerView timePickerView;
    /**
     * Date of the selected day, set by requestData and by each calendar tap;
     * requestAttendanceResult compares it as a plain string with recordAttendanceDate, so both
     * must be written in the same format.
     */
    private String todayStr;
    /**
     * Record on the detail panel; it stays null until some loaded record matches the selected day,
     * and the image clicks read it.
     */
    private PMAttendanceEntity attendanceEntity;
    /**
     * Date of the record last put on the panel, copied in setAttendanceData; the history click
     * sends it only if it is not empty.
     */
    private String selectDayStr;
    /**
     * The latest non-null list from the presenter, used again on each calendar tap without a new
     * request.
     */
    private List<PMAttendanceEntity> listBean;
    /**
     * Built on the first showGoVerifyDialog call and shown again on later calls.
     */
    private AlertDialog verifyDialog;

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pm_home;
    }

    /**
     * Wires the refresh control, the year-month picker and the calendar listeners; loading the
     * data itself is left to requestData.
     */
    @Override
    protected void initView() {
        calendarTV.setText(calendarView.getCurYear() + "-" + calendarView.getCurMonth());
        refreshHome.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The spinner is stopped before the request is sent, so it does not wait for the
                // response.
                refreshHome.finishRefresh();
                requestData();
            }
        });

        // Lower bound of the picker range; the upper bound is the current moment.
        Calendar beginCalendar = Calendar.getInstance();// 得到日历
        //可选择的最早日期
        beginCalendar.set(1979, 1, 1);

        // Picks only a year and a month (just the first two type flags are true) and scrolls the
        // calendar there, keeping the calendar's current day number.
        timePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                calendarView.scrollToCalendar(Integer.valueOf(DateUtils.format(date, "yyyy")), Integer.valueOf(DateUtils.format(date, "MM")), calendarView.getCurDay());
            }
        })
                .setBackgroundId(getResources().getColor(R.color.transparent1))
                .isDialog(true)
                .setOutSideCancelable(false)
                .setRangDate(beginCalendar, Calendar.getInstance())
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(Calendar.getInstance())
                .build();

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.cg.baseproject.view.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.cg.baseproject.view.calendarview.Calendar calendar, boolean isClick) {
                // Builds the key used to find this day's record in listBean; it must match
                // recordAttendanceDate exactly, as StringUtils.equalsStr compares the whole
                // string.
                String dayStr = calendar.getYear() + "-" + DateUtils.getFormatDate(calendar.getMonth()) + "-" + DateUtils.getFormatDate(calendar.getDay());
                // With no stored list the panel is left as it is, but the tapped day is still
                // recorded below, so the next result will select it.
                if (ListUtils.isNotEmpty(listBean)) {
                    boolean isNoData = true;
                    // The loop does not stop at a match, so if two records share a date the last
                    // one stays on the panel.
                    for (int i = 0; i < listBean.size(); i++) {
                        if (StringUtils.equalsStr(dayStr, listBean.get(i).recordAttendanceDate)) {
                            //当日有考勤信息
                            attendanceEntity = listBean.get(i);
                            setAttendanceData();
                            isNoData = false;
                        }
                    }
                    // Only a day with no record clears the panel; the chosen day is saved in
                    // todayStr afterwards in both cases.
                    if (isNoData) {
                        llAttendanceInfo.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
                //记录选中的日期
                todayStr = dayStr;
            }
        });

        // Each month change sends a new request for that month, and its result repaints the
        // calendar marks and the panel.
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                calendarTV.setText(year + "-" + month);
                // The label above shows the raw month number, while the request string passes the
                // month through DateUtils.getFormatDate.
                String monthOfYear = year + "-" + DateUtils.getFormatDate(month);
                requestAttendance(monthOfYear);
            }
        });
        // Stops the calendar from moving past today, to match the picker range.
        calendarView.setRange(1979, 1, 1, calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
    }


    /**
     * Resets the selection to today and loads the current month; the pull-to-refresh listener also
     * calls this.
     */
    @Override
    protected void requestData() {

        todayStr = DateUtils.getTime(DateUtils.getCurrentTimeMillis());
        calendarTV.setText(calendarView.getCurYear() + "-" + calendarView.getCurMonth());

        // The same current-month request is sent again when a CHANGE_PROJECT event arrives.
        requestAttendance(DateUtils.getCurrentYearMonth(DateUtils.getCurrentTimeMillis()));
    }

    /**
     * 请求考勤数据
     */
    public void requestAttendance(String dayOfMonth) {
        // The presenter replies through requestAttendanceResult on this view.
        getPresenter().requestAttendanceData(getContext(), dayOfMonth);
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the bound view fields must not
        // be used after this.
        unbinder.unbind();
    }

    /**
     * One handler serves several views; a view whose id is not in the annotation never reaches
     * this switch.
     */
    @OnClick({2131297205, 2131297188, 2131297109, 2131297158, 2131296620, 2131296621})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_projectHome:
                //跳转到我的项目页面
                PMMainJumpUtils.jumpToPMProjectActivity(getContext());
                break;
            case R.id.ivInImg:
                // Opens the full-size image only when the record has an image URL;
                // attendanceEntity must have been set by a loaded record first.
                if (StringUtils.isNotEmpty(attendanceEntity.clockImage)) {
                    BrowseImageUtils.lookBigImg(getContext(), attendanceEntity.clockImage);
                }
                break;
            case R.id.ivOutImg:
                if (StringUtils.isNotEmpty(attendanceEntity.outClockImage)) {
                    BrowseImageUtils.lookBigImg(getContext(), attendanceEntity.outClockImage);
                }
                break;
            case R.id.tv_calendar:
                //弹出框
                timePickerView.show();
                break;
            case R.id.tv_history:
                // selectDayStr is set only after a record has been shown, so with no record loaded
                // this click does nothing.
                if (StringUtils.isNotEmpty(selectDayStr)) {
                    //请求打卡记录
                    getPresenter().requestSignHistory(getContext(), selectDayStr);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A sticky subscriber, so EventBus also delivers the last such event posted before this
     * fragment registered; it runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveEvent(EventMessage eventMessage) {
        // Changing project reloads the current month, not the month the calendar is showing.
        if (eventMessage.code == EventBusTag.CHANGE_PROJECT) {
            //选择项目刷新数据
            tvProjectHome.setText(StringUtils.nullToBar(UserMgr.getInstance().getUserInfo().busProjectName));
            requestAttendance(DateUtils.getCurrentYearMonth(DateUtils.getCurrentTimeMillis()));
        }
        // Refreshes the header from the stored user info and brings up the verify dialog when the
        // account is still unverified.
        if (eventMessage.code == EventBusTag.REFRESH_USER_INFO) {
            UserInfo userInfo = UserMgr.getInstance().getUserInfo();
            //换头的
            tvProjectHome.setText(StringUtils.nullToBar(userInfo.busProjectName));
            tvName.setText(StringUtils.nullToBar(userInfo.managerName));
            tvDept.setText(StringUtils.nullToBar(userInfo.departmentName) + "-" + StringUtils.nullToBar(userInfo.jobName));

            //身份证校验状态
            tvStatus.setVisibility(StringUtils.equalsStr(userInfo.authFlag, VerifyEnum.NOT_AUTH.getCode()) ? View.GONE : View.VISIBLE);
            // The same icon covers loading, failure and a null URL, so the avatar never stays
            // blank.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(getResources().getDrawable(R.mipmap.my_icon))
                    .error(getResources().getDrawable(R.mipmap.my_icon))
                    .fallback(getResources().getDrawable(R.mipmap.my_icon));
            Glide.with(this).load(StringUtils.nullToEmpty(userInfo.photoUrl)).apply(requestOptions).into(imgHead);
            // The same check also runs in onResume and onHiddenChanged, so the dialog comes back
            // each time the screen is shown.
            if (StringUtils.equalsStr(userInfo.authFlag, VerifyEnum.NOT_AUTH.getCode())) {
                showGoVerifyDialog();
            }
        }
    }

    /**
     * Runs each time the fragment resumes, so an unverified account sees the dialog again even
     * after leaving the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (StringUtils.equalsStr(UserMgr.getInstance().getUserInfo().authFlag, VerifyEnum.NOT_AUTH.getCode())) {
            showGoVerifyDialog();
        }
    }

    /**
     * Fragments switched by show and hide do not resume, so this covers the case where the
     * fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && StringUtils.equalsStr(UserMgr.getInstance().getUserInfo().authFlag, VerifyEnum.NOT_AUTH.getCode())) {
            showGoVerifyDialog();
        }
    }

    /**
     * Stores the month's records, fills the panel if one matches the selected day, and marks every
     * record's day on the calendar by status.
     */
    @Override
    public void requestAttendanceResult(List<PMAttendanceEntity> data) {
        // A null list leaves listBean unchanged, so later taps still search the month loaded
        // before.
        if (data != null) {
            listBean = data;
            if (ListUtils.isNotEmpty(listBean)) {
                Map<String, com.cg.baseproject.view.calendarview.Calendar> map = new HashMap<>();
                // No data until the selected day's record is met (it need not be the last one).
                llAttendanceInfo.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                // Each record is checked both against the selected day and for a calendar mark; no
                // match leaves the panel hidden.
                for (int i = 0; i < listBean.size(); i++) {
                    if (StringUtils.equalsStr(todayStr, listBean.get(i).recordAttendanceDate)) {
                        //当天信息
                        attendanceEntity = listBean.get(i);
                        setAttendanceData();
                    }

                    com.cg.baseproject.view.calendarview.Calendar calendar = new com.cg.baseproject.view.calendarview.Calendar();
                    try {
                        //给日历标记的日期赋值
                        long timestamp = DateUtils.dateToUnixTimestamp(listBean.get(i).recordAttendanceDate, "yyyyy-MM-dd");
                        calendar.setYear(Integer.valueOf(DateUtils.format(timestamp, "yyyyy")));
                        calendar.setMonth(Integer.valueOf(DateUtils.format(timestamp, "MM")));
                        calendar.setDay(Integer.valueOf(DateUtils.format(timestamp, "dd")));

                        String schemeStr;
                        int schemeColor;
                        // Normal gives a green label, error and absence give red ones, and any
                        // other code gives an empty label in the plain text color.
                        if (listBean.get(i).recordStatusCode == AttendanceStatusEnum.NOLMAL.getCode()) {
                            schemeStr = "正常";
                            schemeColor = getResources().getColor(R.color.green);
                        } else if (listBean.get(i).recordStatusCode == AttendanceStatusEnum.ERROR.getCode()) {
                            schemeStr = "异常";
                            schemeColor = getResources().getColor(R.color.red);
                        } else if (listBean.get(i).recordStatusCode == AttendanceStatusEnum.KUANGGONG.getCode()) {
                            schemeStr = "旷工";
                            schemeColor = getResources().getColor(R.color.red);
                        } else {
                            schemeStr = "";
                            schemeColor = getResources().getColor(R.color.textColor);
                        }
                        calendar.setSchemeColor(schemeColor);//如果单独标记颜色、则会使用这个颜色
                        calendar.setScheme(schemeStr);
                        // Keyed by the calendar's string form, so two records for one day leave
                        // only the last mark.
                        map.put(calendar.toString(), calendar);
                    } catch (Exception e) {

                    }
                }
                // The whole map is passed at once and covers only the records in this response.
                calendarView.setSchemeDate(map);
            } else {
                //无数据
                llAttendanceInfo.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
            }
        } else {
            //无数据
            llAttendanceInfo.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens a bottom popup with the day's punch records, or shows a short toast when the result is
     * null or its list is empty.
     */
    @Override
    public void requestSignHistoryResult(PMSignHistoryEntity data) {
        if (data != null) {
            if (ListUtils.isNotEmpty(data.list)) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_history_pop, null, false);
                View rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null, false);
                View clickView = getView(); // 锚点须是已显示的界面（上面新加载的布局没有窗口，无法弹出）
                // The popup takes half the screen height; on a 1920-pixel-high screen that is 960
                // pixels.
                setHistoryPopupWindow(displayMetrics.heightPixels / 2, popupView, clickView, data.list);
            } else {
                ToastUtils.showShort("无打卡记录");
            }
        } else {
            ToastUtils.showShort("无打卡记录");
        }
    }

    /**
     * 设置历史打卡详情
     *
     * @param popupHeight 弹窗高度
     * @param popupView   弹窗布局
     * @param clickView   弹窗显示的锚点布局
     * @param listBean    打卡记录
     */
    public void setHistoryPopupWindow(int popupHeight, View popupView, View clickView, List<PMSignHistoryEntity.ListBean> listBean) {
        // Full width, with the height given by the caller.
        PopupWindow typePopupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, popupHeight);
        typePopupWindow.setFocusable(true);
        // A background drawable is set together with focusable so a touch outside the popup can
        // dismiss it.
        ColorDrawable dw = new ColorDrawable(0xffffff);
        typePopupWindow.setBackgroundDrawable(dw);

        // Dims the host window to 0.85 alpha while the popup is open; both close paths below set
        // it back to 1.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.85f;
        getActivity().getWindow().setAttributes(params);
        RecyclerEmptyView recyclerView = popupView.findViewById(R.id.rev_history);
        ImageView ivClose = popupView.findViewById(R.id.iv_close);
        HistoryAdapter adapter = new HistoryAdapter(getContext(), listBean);
        recyclerView.setAdapter(adapter);
        // The close button restores the alpha and then dismisses; the dismiss listener sets it
        // again, which does no harm.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
                typePopupWindow.dismiss();
            }
        });
        //点击任意关闭
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // Covers dismissal by an outside touch or Back, which skip the close button.
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        // Anchored to the fragment's own view, which is attached to a window.
        typePopupWindow.showAtLocation(clickView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fills the detail panel from attendanceEntity, or shows the no-data view when it is null, and
     * records its date for the history request.
     */
    private void setAttendanceData() {
        if (attendanceEntity == null) {
            llAttendanceInfo.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            llAttendanceInfo.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            // For a times value of 3 the line reads 打卡次3次.
            tvCheckTimes.setText("打卡次" + StringUtils.nullToBar(attendanceEntity.times) + "次");

            selectDayStr = attendanceEntity.recordAttendanceDate;
            tvDate.setText(StringUtils.nullToBar(attendanceEntity.recordAttendanceDate));
            tvWorkTime.setText("共计：" + StringUtils.nullToBar(attendanceEntity.recordHourEffective) + "小时");
            //recordStatusCode 去识别考勤状态

            if (attendanceEntity.recordStatusCode == AttendanceStatusEnum.NOLMAL.getCode()) {
                //正常考勤
                tvWorkStatus.setText("正常考勤");
                // A status code matching none of the three branches leaves the previous text and
                // color unchanged.
                tvWorkStatus.setTextColor(getResources().getColor(R.color.green));
            } else if (attendanceEntity.recordStatusCode == AttendanceStatusEnum.ERROR.getCode()) {
                //异常考勤
                tvWorkStatus.setText("异常考勤：" + StringUtils.nullToBar(attendanceEntity.recordErrorReason));
                tvWorkStatus.setTextColor(getResources().getColor(R.color.red));
            } else if (attendanceEntity.recordStatusCode == AttendanceStatusEnum.KUANGGONG.getCode()) {
                tvWorkStatus.setText("异常考勤：" + StringUtils.nullToBar(attendanceEntity.recordErrorReason));
                tvWorkStatus.setTextColor(getResources().getColor(R.color.red));
            }

            //1080510	导入
            //1080511	原始数据
            //1080519	移动打卡
            tvInTime.setText(StringUtils.isEmpty(attendanceEntity.recordAttendanceStime) ? "暂无数据" : attendanceEntity.recordAttendanceStime);
            tvInType.setText("进场");
            tvOutType.setText("出场");
            // A source code outside the three listed leaves this string empty.
            String recordSourceType = "";
            if (attendanceEntity.recordSourceTypeCode == 1080510) {
                recordSourceType = "导入";
            }
            if (attendanceEntity.recordSourceTypeCode == 1080511) {
                recordSourceType = "原始数据";
            }
            // For a mobile punch the in and out type labels are blanked, replacing the defaults
            // set just above.
            if (attendanceEntity.recordSourceTypeCode == 1080519) {
                recordSourceType = "移动打卡";
                tvInType.setText("");
                tvOutType.setText("");
            }
            tvInDataSource.setText("数据来源：" + StringUtils.nullToBar(recordSourceType));
            tvOutDataSource.setText("数据来源：" + StringUtils.nullToBar(recordSourceType));

            tvInNote.setText("备注：" + StringUtils.nullToBar(attendanceEntity.remark));
            // The image is loaded even when the URL is empty; the click handler is what checks for
            // an empty URL.
            GlideUtil.load(getContext(), attendanceEntity.clockImage, ivInImg);


            tvOutTime.setText(StringUtils.isEmpty(attendanceEntity.recordAttendanceEtime) ? "暂无数据" : attendanceEntity.recordAttendanceEtime);
            tvOutNote.setText("备注：" + StringUtils.nullToBar(attendanceEntity.outRemark));
            GlideUtil.load(getContext(), attendanceEntity.outClockImage, ivOutImg);
        }
    }

    /**
     * 去实名验证
     */
    private void showGoVerifyDialog() {
        // Inflated on every call, but only the first call uses this view, since later calls show
        // the dialog already built.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_home_go_verify, null, false);
        if (verifyDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(view);
            // Back cannot close it, so the user must choose either to verify or to switch account.
            builder.setCancelable(false);
            verifyDialog = builder.create();
            TextView tvGoVerify = view.findViewById(R.id.tv_goVerify);
            TextView tvChangeAccount = view.findViewById(R.id.tv_changeAccount);
            tvGoVerify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //去实名验证
                    PMMainJumpUtils.jumpToIDCardVerifyActivity(getContext());
                    verifyDialog.dismiss();
                }
            });
            // Sends the logout request without waiting for its reply, clears the login flag, exits
            // the app, clears the activity stack and opens the login page; getActivity is read
            // before the stack is cleared.
            tvChangeAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //切换账号
                    RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().pmLoginOut(UserMgr.getInstance().getAndroidId(getContext())),
                            new CustomSubscriber(new SubscriberOnNextListener() {
                                @Override
                                public void onNext(Object data) {
                                }
                            }));
                    //统计登出事件
                    EventUtils.setEvent(getContext(), "退出登录");
                    // 退出当前账号
                    UserMgr.getInstance().setIsLogin(false);
                    //退出全局的应用
                    ((MyApplication) getActivity().getApplication()).exitApp();
                    //清除所有Activity
                    ActivityStackManager.getActivityStackManager().popAllActivity();
                    //跳转登录页面
                    PMMainJumpUtils.jumpToLoginActivity(getContext());
                }
            });

            verifyDialog.show();
        } else {
            verifyDialog.show();
        }
    }

    /**
     * The base class inflates the layout; ButterKnife binds to that view so the annotated fields
     * are set before the view is used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
