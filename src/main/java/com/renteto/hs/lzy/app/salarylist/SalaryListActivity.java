/*
 * Shows salary statistics for one project and month: a horizontal month strip, a year picker,
 * three status tabs with head counts, and a refreshable list of work groups. initView wires the
 * controls; execute then builds the two request parameter objects and makes the first request.
 * Each control change edits dataParam or peopleParam and calls refreshList, which asks the
 * presenter for both the list and the counts. Results come back through requestListResult and
 * requestPeopleResult. Since the parameter objects are created in execute, the listeners that
 * write to them depend on execute having run.
 */
package com.renteto.hs.lzy.app.salarylist;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.renteto.hs.laowu.app.salarydetail.MounthBean;
import com.renteto.hs.laowu.app.salarydetail.SalaryMounthAdapter;
import com.renteto.hs.laowu.app.salarydetail.view.CenterLayoutManager;
import com.renteto.hs.laowu.base.BaseActivity;

import java.util.Date;
import java.util.List;

public class SalaryListActivity extends BaseActivity<SalaryListPresenter> implements ISalaryListView {
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.rvMonth)
    RecyclerView rvMonth;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rlvContent)
    RefreshListView rlvContent;
    private String[] mTitles = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
    /**
     * Year and month of the device clock, formatted with yyyy and MM. They set the initial
     * selection and the first request's pay month.
     */
    private String currentYear;
    private String currentMonth;
    private TimePickerView timePickerView;
    /**
     * Month id of the selected strip item. The year picker joins it with a newly picked year.
     */
    private String selectMounth;
    /**
     * Created in execute rather than initView. Every listener writes into these objects before
     * refreshing.
     */
    private SLPeopleParam peopleParam;
    private SLDataParam dataParam;
    private List<MounthBean> mounthList;

    @Override
    protected SalaryListPresenter createPresenter() {
        return new SalaryListPresenter();
    }

    @Override
    protected void initView() {
        setTitleString("工资统计详情");
        currentYear = DateUtils.getTime(DateUtils.getCurrentTimeMillis(), "yyyy");
        currentMonth = DateUtils.getTime(DateUtils.getCurrentTimeMillis(), "MM");
        selectMounth = currentMonth;

        tvYear.setText(currentYear);

        final CenterLayoutManager manager = new CenterLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMonth.setLayoutManager(manager);
        // The code below indexes this list by month number minus one, so it must hold one entry
        // per month in calendar order.
        mounthList = getPresenter().initMounthData();
        final SalaryMounthAdapter adapter = new SalaryMounthAdapter(this, mounthList);
        adapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2<MounthBean>() {
            @Override
            public void onItemClickListner(View v, int position, MounthBean data) {
                // Every flag is cleared before the tapped month is marked, so only one month is
                // highlighted.
                for (int i = 0; i < mounthList.size(); i++) {
                    mounthList.get(i).isSelect = false;
                }
                mounthList.get(position).isSelect = true;
                selectMounth = mounthList.get(position).id;
                adapter.notifyDataSetChanged();
                manager.smoothScrollToPosition(rvMonth, new RecyclerView.State(), position);
                // The year label and the month id are joined with a hyphen, and both parameter
                // objects get the same value, so the list and the counts stay on one month.
                peopleParam.payMonth = tvYear.getText() + "-" + mounthList.get(position).id;
                dataParam.payMonth = tvYear.getText() + "-" + mounthList.get(position).id;
                refreshList();
            }
        });
        rvMonth.setAdapter(adapter);
        // Integer.valueOf parses the padded month, so "03" selects index 2. The flag is set after
        // setAdapter, so notifyDataSetChanged is needed for the highlight to appear.
        mounthList.get(Integer.valueOf(currentMonth) - 1).isSelect = true;
        adapter.notifyDataSetChanged();
        // Scrolls the strip so the current month is brought into view on first display.
        manager.smoothScrollToPosition(rvMonth, new RecyclerView.State(), Integer.valueOf(currentMonth) - 1);

        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the year is taken from the picked date. The selected month stays, so
                // changing the year keeps the same month.
                String year = DateUtils.format(date, "yyyy");
                tvYear.setText(StringUtils.nullToEmpty(year));
                peopleParam.payMonth = tvYear.getText() + "-" + selectMounth;
                dataParam.payMonth = tvYear.getText() + "-" + selectMounth;
                refreshList();
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .build();

        // Tabs are added in a fixed order, because the tab listener and requestPeopleResult both
        // address them by position 0 to 2.
        tabLayout.addTab(tabLayout.newTab().setText("正常发放"));
        tabLayout.addTab(tabLayout.newTab().setText("缓发人数"));
        tabLayout.addTab(tabLayout.newTab().setText("核销人数"));
        // TabLayout selects the first tab when it is added, which happens before this listener
        // exists. So setup triggers no extra refresh; execute makes the first request.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 sends 1103601, which is also the default set in execute. Position 1
                // sends 1103603, and position 2 sends 1103602.
                if (tab.getPosition() == 0) {
                    dataParam.type = 1103601;
                } else if (tab.getPosition() == 1) {
                    dataParam.type = 1103603;
                } else if (tab.getPosition() == 2) {
                    dataParam.type = 1103602;
                }
                // Both requests are sent again even though only the list type changed; peopleParam
                // is unchanged.
                refreshList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The list adapter starts without data, and requestListResult later supplies the rows.
        // Pull-to-refresh re-sends both requests with the current parameters.
        rlvContent.setOnRefreshListenner(new SLDataAdapter(this, null), new RefreshListView.OnRefreshListViewListenner() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onItemClick(int position, Object data) {

            }

            @Override
            public void onRefresh() {
                refreshList();
            }
        });
    }

    @Override
    protected void execute() {
        // Both parameter objects get the same project id and initial year-month.
        peopleParam = new SLPeopleParam();
        peopleParam.busProjectId = UserMgr.getInstance().getProjectIdStr();
        peopleParam.payMonth = currentYear + "-" + currentMonth;

        dataParam = new SLDataParam();
        dataParam.busProjectId = UserMgr.getInstance().getProjectIdStr();
        dataParam.payMonth = currentYear + "-" + currentMonth;
        // Starts at the first tab's type, so the first load matches the tab that TabLayout
        // selected during setup.
        dataParam.type = 1103601;

        refreshList();
    }

    private void refreshList() {
        // Each result returns through its own callback and updates only its part of the screen.
        getPresenter().requestListData(this, dataParam);
        getPresenter().requestPeopleData(this, peopleParam);
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary_list;
    }

    @Override
    public void requestPeopleResult(SLPeopleEntity data) {
        // Without salaryInfo, the tab labels keep their earlier text, counts from a previous month
        // included. Counts of 5, 2 and 0 produce labels ending in (5), (2) and (0).
        if (data != null && data.salaryInfo != null) {
            tabLayout.getTabAt(0).setText("正常发放(" + data.salaryInfo.employeeNormalNum + ")");
            tabLayout.getTabAt(1).setText("缓发人数(" + data.salaryInfo.employeeDelaySalaryNum + ")");
            tabLayout.getTabAt(2).setText("核销人数(" + data.salaryInfo.employeeVerificationNum + ")");
        }
    }

    @Override
    public void requestListResult(SLDataEntity data) {
        // A null response keeps the rows already shown.
        if (data != null) {
            rlvContent.setList(true, data.list);
        }
    }

    @OnClick(R.id.tvYear)
    public void onViewClicked() {
        // The picker is built once in initView and shown again on each tap of the year.
        timePickerView.show();
    }
}
