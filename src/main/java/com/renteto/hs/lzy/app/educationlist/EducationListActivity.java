/*
 * Shows the safety-education list for the current project under three tabs: all, completed and
 * unfinished. execute sends one headcount request, builds the shared dataParam, then loads the
 * first list. Tab selection and pull-to-refresh both reuse dataParam through refreshList. The
 * presenter answers through requestPeopleResult, which writes the counts into the tab titles, and
 * requestListResult, which replaces the list contents.
 */
package com.renteto.hs.lzy.app.educationlist;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import butterknife.BindView;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.view.refreshview.RefreshListView;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseActivity;

/**
 * 安全教育列表
 */
public class EducationListActivity extends BaseActivity<EducationListPresenter> implements IEducationListView {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rlvContent)
    RefreshListView rlvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_list;
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected EducationListPresenter createPresenter() {
        return new EducationListPresenter();
    }

    @Override
    protected void initView() {
        setTitleString("安全教育详情");
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("已完成"));
        tabLayout.addTab(tabLayout.newTab().setText("未完成"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 map to request types 1, 2 and 3; for example, the 未完成
                // tab at position 2 sends type 3. This needs dataParam to have been created in
                // execute before any tab is selected.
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
        // The adapter starts with no data, and rows appear only once requestListResult passes a
        // response list to setList. Load-more and item clicks do nothing on this screen.
        rlvContent.setOnRefreshListenner(new ELDataAdapter(this, null), new RefreshListView.OnRefreshListViewListenner() {
            @Override
            public void onRefresh() {
                refreshList();
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onItemClick(int position, Object item) {

            }
        });
    }

    @Override
    protected void execute() {
        ELPeopleParam param = new ELPeopleParam();
        param.busProjectId = UserMgr.getInstance().getProjectIdStr();
        getPresenter().requestPeopleData(this, param);

        // dataParam is kept as a field, so later tab changes only rewrite its type and resend the
        // same project id.
        dataParam = new ELDataParam();
        dataParam.busProjectId = UserMgr.getInstance().getProjectIdStr();
        dataParam.type = 1;
        refreshList();
    }

    private void refreshList() {
        getPresenter().requestListData(this, dataParam);
    }

    private ELDataParam dataParam;

    @Override
    public void requestPeopleResult(ELPeopleEntity result) {
        if (result != null) {
            // Counts are appended to the tab titles, for example 全部(30), 已完成(25) and 未完成(5). A
            // null result leaves the titles unchanged.
            tabLayout.getTabAt(0).setText("全部(" + result.totalNum + ")");
            tabLayout.getTabAt(1).setText("已完成(" + result.completeNum + ")");
            tabLayout.getTabAt(2).setText("未完成(" + result.noFinishNum + ")");
        }
    }

    @Override
    public void requestListResult(ELDataEntity result) {
        if (result != null) {
            rlvContent.setList(result.list);
        }
    }
}
