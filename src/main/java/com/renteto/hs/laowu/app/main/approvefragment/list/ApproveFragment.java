/*
 * Shows the approval list in two modes that share one ApproveListParam. "My initiated" hides the
 * tab bar and sends the WDFQ code. "My approval" shows five tabs whose positions map to
 * ApproveTabEnum codes. Header taps, tab selection, pull-to-refresh, load-more, visibility changes
 * and EventBus messages each update fields of that param and then call refreshData, which goes
 * through ApproveListPresenter and returns in requestDataResult. The param is created in
 * requestData, and the listeners built in initView dereference it. Tab-bar visibility doubles as
 * the mode flag passed to the detail screen.
 */
package com.renteto.hs.laowu.app.main.approvefragment.list;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cg.baseproject.utils.android.StatusBarUtil;
import com.cg.baseproject.view.refreshview.RefreshListView;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.MainJumpUtils;
import com.renteto.hs.laowu.app.main.approvefragment.ApproveJumpUtils;
import com.renteto.hs.laowu.app.main.approvefragment.filter.FilterData;
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApproveFragment extends BaseFragment<ApproveListPresenter> implements IApproveListView {


    @BindView(R.id.tv_myAppeal)
    TextView tvAppeal;
    @BindView(R.id.tv_myApprovel)
    TextView tvApprovel;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.rl_list)
    RefreshListView rlList;
    Unbinder unbinder;
    /**
     * Background shapes of the two header buttons. The active mode's button gets the alpha_32
     * colour and the other gets alpha_18.
     */
    private GradientDrawable leftBackground;
    private GradientDrawable rightBackground;
    /**
     * The order here must match positionToCodeList and flagList, which are both indexed by tab
     * position.
     */
    private String[] tabTitles = {"待我审批", "我已审批", "待执行", "已作废", "全部"};
    private ApproveAdapter adapter;
    /**
     * Shared request state: tab code, filter dates, type list and page number. Every load sends
     * this same object.
     */
    private ApproveListParam param;
    private FilterData filterData;
    /**
     * Maps tab position to its ApproveTabEnum code; for example, position 2 gives DZX's 1106504.
     */
    private List<Integer> positionToCodeList;

    public ApproveFragment() {
    }


    @Override
    protected ApproveListPresenter createPresenter() {
        return new ApproveListPresenter();
    }
    /**
     * Badge views, one per tab, stored in tab order.
     */
    private List<TextView> flagList;
    /**
     * Stays true until a result arrives while the tab bar is visible. Badges are therefore set
     * only from the first such result.
     */
    private boolean isFirst = true;

    @Override
    protected void initView() {

        // On API 19 and up, pads the title by the status bar height so it sits below the status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            llTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        }
        // Both buttons' backgrounds must be GradientDrawable shapes, otherwise these casts throw
        // ClassCastException.
        leftBackground = (GradientDrawable) tvAppeal.getBackground();
        rightBackground = (GradientDrawable) tvApprovel.getBackground();
        leftBackground.setColor(getResources().getColor(R.color.approvel_tab_bg_alpha_32));
        rightBackground.setColor(getResources().getColor(R.color.approvel_tab_bg_alpha_18));
        flagList = new ArrayList<>();
        // Each tab gets its own inflated custom view. Its badge starts hidden and is stored at the
        // same index as the tab.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = View.inflate(getContext(), R.layout.layout_approve_fragment_tab, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_flag = (TextView) view.findViewById(R.id.tv_flag);
            tv_flag.setVisibility(View.GONE);
            flagList.add(tv_flag);
            tv_title.setText(tabTitles[i]);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }

        // The listener is added after the tabs, so TabLayout's automatic selection of the first
        // added tab does not trigger a load.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab hides its badge, switches the tab code and reloads from page 1.
                // Reselecting the same tab does nothing.
                tab.getCustomView().findViewById(R.id.tv_flag).setVisibility(View.GONE);
                param.approvalTabCode = positionToCodeList.get(tab.getPosition());
                refreshData(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Starts with no data. RefreshListView supplies the rows through setList.
        adapter = new ApproveAdapter(getContext(), null);
        rlList.setOnRefreshListenner(adapter, new RefreshListView.OnRefreshListViewListenner<ApproveEntity.ListBean>() {
            @Override
            public void onRefresh() {
                refreshData(true);
            }

            @Override
            public void onLoadMore() {
                refreshData(false);
            }

            @Override
            public void onItemClick(int position, ApproveEntity.ListBean listBean) {
                // A visible tab bar means "my approval" mode, and that flag is passed to the
                // detail screen.
                ApproveJumpUtils.jumpToApproveDetailActivity(getContext(), listBean.combinationId, llTab.getVisibility() == View.VISIBLE);
            }
        });

        // Positions 0 to 4 follow tabTitles, so the "all" tab comes last even though ALL has the
        // lowest code.
        positionToCodeList = new ArrayList<>();
        positionToCodeList.add(0, ApproveTabEnum.DWSP.getCode());
        positionToCodeList.add(1, ApproveTabEnum.WYSP.getCode());
        positionToCodeList.add(2, ApproveTabEnum.DZX.getCode());
        positionToCodeList.add(3, ApproveTabEnum.YZF.getCode());
        positionToCodeList.add(4, ApproveTabEnum.ALL.getCode());
    }

    /**
     * Passing true restarts at page 1. Passing false asks the presenter for the next page of the
     * same query.
     */
    private void refreshData(boolean isRefresh) {
        getPresenter().requestData(getContext(), isRefresh, param);
    }

    @Override
    protected void requestData() {
        // Each call replaces the param, dropping any filter dates and types. It returns to "my
        // initiated" mode with an empty type list.
        param = new ApproveListParam();
        param.approvalTabCode = ApproveTabEnum.WDFQ.getCode();
        param.approvalTypeList = new String[]{};
        getPresenter().requestData(getContext(), true, param);
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage eventMessage) {
        // Code APPROVAL_FILTER delivers FilterData. Dates and the type list are replaced, the current
        // mode's tab code is kept, and page 1 is reloaded.
        if (eventMessage.code == EventBusTag.APPROVAL_FILTER) {
            filterData = (FilterData) eventMessage.data;
            // A null payload stops here, but filterData has already been set to null. That null is
            // what the filter screen receives next time.
            if (filterData == null) {
                return;
            }
            param.beginDate = filterData.beginDate;
            param.endDate = filterData.endDate;
            // Only each filter entry's value is sent; two selected entries give a two-element
            // array.
            String[] arrays = new String[filterData.list.size()];
            for (int i = 0; i < filterData.list.size(); i++) {
                arrays[i] = filterData.list.get(i).value;
            }
            param.approvalTypeList = arrays;
            boolean isMyApprovel = llTab.getVisibility() == View.VISIBLE;
            // Keeps the current mode: the selected tab's code while the tab bar shows, otherwise
            // WDFQ.
            param.approvalTabCode = isMyApprovel ? positionToCodeList.get(tabLayout.getSelectedTabPosition()) : ApproveTabEnum.WDFQ.getCode();
            refreshData(true);
        }
        if (eventMessage.code == EventBusTag.APPROVAL_REFRESH) {
            // A null tabLayout means the views are unbound, so the event is ignored.
            if (tabLayout == null) {
                return;
            }
            leftBackground.setColor(getResources().getColor(R.color.approvel_tab_bg_alpha_18));
            rightBackground.setColor(getResources().getColor(R.color.approvel_tab_bg_alpha_32));
            llTab.setVisibility(View.VISIBLE);
            param.approvalTabCode = ApproveTabEnum.DWSP.getCode();
            // If tab 0 is already selected, TabLayout reports a reselection, which is a no-op
            // here. The explicit refreshData below is what reloads in that case.
            tabLayout.getTabAt(0).select();
            adapter.setVisibility(true);
            refreshData(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user, page 1 of the current query is
        // reloaded.
        if (isVisibleToUser) {
            refreshData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approve;
    }

    @OnClick({R.id.tv_myAppeal, R.id.tv_myApprovel, R.id.iv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_myAppeal:
                leftBackground.setColor(getResources().getColor(R.color.approvel_tab_bg_alpha_32));
                rightBackground.setColor(getResources().getColor(R.color.approvel_tab_bg_alpha_18));
                // Hiding the tab bar is itself the mode switch that the item click and the filter
                // handler read.
                llTab.setVisibility(View.GONE);
                param.approvalTabCode = ApproveTabEnum.WDFQ.getCode();
                adapter.setVisibility(false);
                refreshData(true);
                break;
            case R.id.tv_myApprovel:
                leftBackground.setColor(getResources().getColor(R.color.approvel_tab_bg_alpha_18));
                rightBackground.setColor(getResources().getColor(R.color.approvel_tab_bg_alpha_32));
                llTab.setVisibility(View.VISIBLE);
                param.approvalTabCode = ApproveTabEnum.DWSP.getCode();
                // Same steps as an APPROVAL_REFRESH event: highlight the right button, show the
                // tabs, go to tab 0, reload.
                tabLayout.getTabAt(0).select();
                adapter.setVisibility(true);
                refreshData(true);
                break;
            case R.id.iv_filter:
                // Passes the current filter so the filter screen can open with it. It is null
                // before any filter has been applied.
                MainJumpUtils.jumpToFilterActivity(getContext(), filterData);
                break;

        }
    }

    @Override
    public void requestDataResult(boolean isRefresh, ApproveEntity approveEntity) {
        // A null entity shows the error view, and the list data is left as it was.
        if (approveEntity != null) {
            rlList.setList(isRefresh, approveEntity.list);
            adapter.notifyDataSetChanged();
            // Badges are set only on the first result in "my approval" mode. Count fields map to
            // tabs by code: state1106503 (WYSP) lights badge 1, and state1106501 (ALL) lights
            // badge 4.
            if (isFirst && approveEntity.stateCount != null && param.approvalTabCode != ApproveTabEnum.WDFQ.getCode()) {
                if (approveEntity.stateCount.state1106502 > 0) {
                    flagList.get(0).setVisibility(View.VISIBLE);
                }
                if (approveEntity.stateCount.state1106503 > 0) {
                    flagList.get(1).setVisibility(View.VISIBLE);
                }
                if (approveEntity.stateCount.state1106504 > 0) {
                    flagList.get(2).setVisibility(View.VISIBLE);
                }
                if (approveEntity.stateCount.state1106505 > 0) {
                    flagList.get(3).setVisibility(View.VISIBLE);
                }
                if (approveEntity.stateCount.state1106501 > 0) {
                    flagList.get(4).setVisibility(View.VISIBLE);
                }
                // The tab being viewed never keeps its badge.
                flagList.get(tabLayout.getSelectedTabPosition()).setVisibility(View.GONE);
            }
            // Results in "my initiated" mode leave isFirst set, so badges still appear on the
            // first switch to "my approval".
            if (llTab.getVisibility() == View.VISIBLE) {
                isFirst = false;
            }
        } else {
            rlList.showErrorView(true);
        }
    }
}
