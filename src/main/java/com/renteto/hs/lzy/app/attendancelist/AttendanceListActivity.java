/*
 * Shows one project's attendance for a month: a horizontal strip of day cells, three tabs (all,
 * attended, not attended) whose labels carry counts, and a refreshable list of records. execute
 * builds the two request parameter objects and then calls resetDaydData, which fills the day
 * strip, picks the selected day and loads data. Picking a day, a tab or another month writes the
 * day or type into the parameters and calls refreshList. refreshList asks the presenter for the
 * counts and for the list, and the presenter passes each result back through requestPeopleResult
 * and requestListResult.
 */
package com.renteto.hs.lzy.app.attendancelist;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.pickerview.TimePickerView;
import com.cg.baseproject.view.pickerview.builder.TimePickerBuilder;
import com.cg.baseproject.view.pickerview.listener.OnTimeSelectListener;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.refreshview.RefreshListView;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 考勤列表
 */
public class AttendanceListActivity extends BaseActivity<AttendanceListPresenter> implements IAttendanceListView {
    @BindView(R.id.tvMounth)
    TextView tvMounth;
    @BindView(R.id.rvDay)
    RecyclerView rvDay;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rlvContent)
    RefreshListView rlvContent;

    /**
     * Month picker built in initView and shown when tvMounth is tapped; choosing a month rebuilds
     * the day strip.
     */
    private TimePickerView timePickerView;
    /**
     * Today's date in DATE_FORMAT_DATE, compared in resetDaydData with each built day string to
     * find today's index.
     */
    private String todayStr;
    /**
     * Zero-based index of today in the current day list, or -1 when the month shown does not
     * contain today.
     */
    private int todayPosition;
    private Handler mHandler;
    private ALDayAdapter dayAdapter;
    private int oldInt;
    /**
     * True only until the first resetDaydData call ends; only that call scrolls to today and
     * selects it.
     */
    private boolean isFirst = true;
    /**
     * These two objects are written by day clicks, tab changes and month changes, and are only
     * created in execute, so those handlers need execute to have run first.
     */
    private ALPeopleParam peopleParam;
    private ALDataParam dataParam;

    @Override
    protected AttendanceListPresenter createPresenter() {
        return new AttendanceListPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_list;
    }


    @Override
    protected void initView() {
        setTitleString("考勤统计详情");
        todayStr = DateUtils.getTime(DateUtils.getCurrentTimeMillis(), DateUtils.DATE_FORMAT_DATE);

        mHandler = new Handler();
        tvMounth.setText(DateUtils.getTime(DateUtils.getCurrentTimeMillis(), "yyyy-MM"));

        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The year and month are read back from the picked Date as numbers, so the label
                // and the day list use the same values.
                int year = Integer.valueOf(DateUtils.format(date, "yyyy"));
                int mouth = Integer.valueOf(DateUtils.format(date, "MM"));
                tvMounth.setText(year + "-" + DateUtils.getFormatDate(mouth));
                resetDaydData(year, mouth);
            }
        })
                .setBackgroundId(getResources().getColor(R.color.transparent1)) //设置外部遮罩颜色
                .isDialog(true)  //设置居中时是否显示为对话框模式
                .setOutSideCancelable(false) //点击外部不dismiss
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(Calendar.getInstance())
                .build();

        LinearLayoutManager mManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvDay.setLayoutManager(mManager);
        dayAdapter = new ALDayAdapter(this, null);
        rvDay.setAdapter(dayAdapter);
        dayAdapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2<ALDayEntity>() {
            @Override
            public void onItemClickListner(View view, int position, ALDayEntity data) {
                // The day goes into both parameter objects so the tab counts and the list refer to
                // the same day.
                dayAdapter.setSelectPosition(position);
                peopleParam.attendanceDate = data.completeDate;
                dataParam.attendanceDate = data.completeDate;
                refreshList();
            }
        });

        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("出勤"));
        tabLayout.addTab(tabLayout.newTab().setText("未出勤"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 become types 1, 2 and 3; execute starts at type 1 to
                // match the first tab, which is selected by default.
                dataParam.type = tab.getPosition() + 1;
                refreshList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        rlvContent.setOnRefreshListenner(new ALDataAdapter(this, null), new RefreshListView.OnRefreshListViewListenner() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads both the counts and the list for the current day and
                // tab.
                refreshList();
            }

            @Override
            public void onItemClick(int position, Object o) {

            }

            @Override
            public void onLoadMore() {
            }
        });

    }


    /**
     * Scrolls rvDay so that position comes into view, chosen by comparing it with the layout
     * positions of the first and last visible children.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Screen width is stored here for the centering step in resetDaydData, whose delayed
        // runnable runs after this call.
        width = dm.widthPixels;
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Guards the child index so getChildAt does not return null when the visible range
            // changes.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // The position is saved and a listener added; when scrolling goes idle, the method
            // runs again with mToPosition, and the target is usually inside the visible range by
            // then. mShouldScroll makes the listener act once per request.
            mToPosition = position;
            mShouldScroll = true;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                        mShouldScroll = false;
                        smoothMoveToPosition(mRecyclerView, mToPosition);
                    }
                }
            });
        }
    }

    private int mToPosition;
    private boolean mShouldScroll;
    private int width;
    private int changeX;
    private int halfChildWidth;
    private View childAt;

    /**
     * 重设日期数据
     *
     * @param year
     * @param month
     */

    private void resetDaydData(int year, int month) {
        // The day count comes from the month's last day formatted as "dd", so a 30-day month gives
        // entries for days 1 to 30.
        int days = Integer.parseInt(DateUtils.getTime(DateUtils.getSupportEndDayofMonth(year, month), "dd"));
        todayPosition = -1;
        List<ALDayEntity> dayData = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            ALDayEntity dayEntity = new ALDayEntity();
            dayEntity.day = day + "";
            // completeDate is the string later sent as attendanceDate for this day.
            dayEntity.completeDate = year + "-" + DateUtils.getFormatDate(month) + "-" + DateUtils.getFormatDate(day);

            // When the built string equals todayStr, the index is day - 1, so day 15 gives index
            // 14.
            if (StringUtils.equalsStr(year + "-" + DateUtils.getFormatDate(month) + "-" + DateUtils.getFormatDate(day), todayStr))
                todayPosition = day - 1;
            dayData.add(dayEntity);
        }
        dayAdapter.resetData(dayData);
        // Scrolling to today happens only on the first call and only when the month holds today.
        if (todayPosition != -1 && isFirst) {
            smoothMoveToPosition(rvDay, todayPosition + 1);
            // The 50 ms delay gives the scroll and layout time to run, so findViewByPosition can
            // return the day's view.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    childAt = rvDay.getLayoutManager().findViewByPosition(todayPosition + 1);
                    if (childAt == null) {
                        return; // the day is not laid out yet: the scroll above keeps it in view
                    }
                    changeX = (int) childAt.getX();
                    halfChildWidth = childAt.getMeasuredWidth() / 2;
                    // Scrolls sideways by the item's x minus half the screen width minus half the
                    // item width; with width 1080, x 900 and item width 120 that is 900 - 540 - 60
                    // = 300 pixels.
                    rvDay.smoothScrollBy(changeX - width / 2 - halfChildWidth, 0);
                }
            }, 50);
        }
        // On the first call with today present, today is selected; otherwise index 0 (day 1), even
        // when a later chosen month contains today.
        dayAdapter.setSelectPosition(todayPosition != -1 && isFirst ? todayPosition : 0);
        peopleParam.attendanceDate = dayData.get(todayPosition != -1 && isFirst ? todayPosition : 0).completeDate;
        dataParam.attendanceDate = dayData.get(todayPosition != -1 && isFirst ? todayPosition : 0).completeDate;
        // Cleared after the first pass, so later month changes always select day 1 and skip the
        // auto-scroll.
        isFirst = false;
        refreshList();

    }

    @Override
    protected void execute() {
        // Both parameter objects must exist before resetDaydData, which writes the selected date
        // into them and then calls refreshList.
        peopleParam = new ALPeopleParam();
        peopleParam.busProjectId = UserMgr.getInstance().getProjectIdStr();
        dataParam = new ALDataParam();
        dataParam.busProjectId = UserMgr.getInstance().getProjectIdStr();
        dataParam.type = 1;

        int year = Integer.valueOf(DateUtils.format(new Date(),"yyyy"));
        int mouth = Integer.valueOf(DateUtils.format(new Date(),"MM"));
        resetDaydData(year, mouth);
    }

    /**
     * 刷新
     */
    private void refreshList() {
        // The two requests run independently, so the counts and the list may come back in either
        // order.
        getPresenter().requestPeopleData(this, peopleParam);
        getPresenter().requestListData(this, dataParam);
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }


    @OnClick(R.id.tvMounth)
    public void onViewClicked() {
        timePickerView.show();
    }

    @Override
    public void requestPeopleResult(ALPeopleEntity resultEntity) {
        // A null result leaves the tab labels as they were.
        if (resultEntity != null) {
            tabLayout.getTabAt(0).setText("全部(" + resultEntity.totalNum + ")");
            tabLayout.getTabAt(1).setText("出勤(" + resultEntity.attendanceNum + ")");
            tabLayout.getTabAt(2).setText("未出勤(" + resultEntity.noAttendanceNum + ")");
        }
    }

    @Override
    public void requestListResult(ALDataEntity resultEntity) {
        // A null result leaves the current list unchanged.
        if (resultEntity != null)
            rlvContent.setList(true, resultEntity.groupList);
    }
}
