/*
 * Approval detail screen: execute asks ApproveDetailPresenter for the record named by
 * combinationId. requestDataResult then builds three tabs from the reply, one approval content tab
 * and two workflow tabs. The apply button opens ApproveActivity for the same record, and this page
 * closes itself when that form posts APPROVAL_REFRESH. The pager adapter reads fragmentList live,
 * so the pager has no pages until the reply arrives.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.utils.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.approvefragment.ApproveJumpUtils;
import com.renteto.hs.laowu.app.main.approvefragment.detail.fragment.ApprovalContentFragment;
import com.renteto.hs.laowu.app.main.approvefragment.detail.fragment.FlowChartFragment;
import com.renteto.hs.laowu.app.main.approvefragment.detail.fragment.ProcessInfoFragment;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.wigget.viewpager.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请详情页面（待审批详情，审批完成详情，审批中详情，申请人是自己的详情）
 */
public class ApproveDetailActivity extends BaseActivity<ApproveDetailPresenter> implements IApproveDetailView {


    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTab;
    @BindView(R.id.nsv)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    private String combinationId;
    private boolean isShow;


    private ApprovalContentFragment contentFragment;

    private FlowChartFragment chartFragment;

    private ProcessInfoFragment processFragment;

    // 定义一个ArrayList来存放Fragment
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

    private MyPagerAdapter mAdapter;
    /**
     * These titles follow the order in which requestDataResult adds the fragments. getPageTitle
     * indexes this array by pager position, so both must keep three entries in step.
     */
    private String[] mTitles = {"审批内容", "流程图", "流转信息"};


    @Override
    protected ApproveDetailPresenter createPresenter() {
        return new ApproveDetailPresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        combinationId = getIntent().getStringExtra("fragment_appeal_detail");
        // Defaults to true when the extra is absent; false hides the apply button whatever
        // approvalFlag says.
        isShow = getIntent().getBooleanExtra("show_button", true);

        return true;
    }

    @Override
    protected void initView() {
        setTitleString("审批详情");
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);


    }

    @Override
    protected void execute() {
        // With an empty id no request is made, which leaves the tabs empty and the apply button as
        // the layout defines it.
        if (StringUtils.isNotEmpty(combinationId)) {
            getPresenter().getAppealDetail(ApproveDetailActivity.this, combinationId);
        }

    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve_detail;
    }

    @OnClick(R.id.tv_apply)
    public void onViewClicked() {
        // Passes on the same combinationId. On success the approval form closes this page through
        // event APPROVAL_REFRESH.
        ApproveJumpUtils.jumpToApproveActivity(ApproveDetailActivity.this, combinationId);
    }

    @Override
    public void requestDataResult(ApproveDetailEntity data) {
        // A null reply changes nothing on screen.
        if (data != null) {
            // Worked case: approvalFlag true with isShow true shows the button. approvalFlag true
            // with isShow false ends hidden, because the next check overrides it.
            tvApply.setVisibility(data.approvalFlag ? View.VISIBLE : View.GONE);
            if (!isShow) {
                tvApply.setVisibility(View.GONE);
            }
            contentFragment = new ApprovalContentFragment();
            Bundle contentBundle = new Bundle();
            // The whole entity is passed, which is why ApproveDetailEntity and its nested beans
            // implement Serializable.
            contentBundle.putSerializable("content_info", data);
            contentFragment.setArguments(contentBundle);


            chartFragment = new FlowChartFragment();

            processFragment = new ProcessInfoFragment();

            // Both workflow tabs share one bundle. When workFlowInfo is null it carries null,
            // and both tabs stay empty.
            Bundle workBundle = new Bundle();
            workBundle.putSerializable("process_info", data.workFlowInfo);
            chartFragment.setArguments(workBundle);
            processFragment.setArguments(workBundle);

            // The order here must match mTitles: content, flow chart, flow info.
            fragmentList.add(contentFragment);
            fragmentList.add(chartFragment);
            fragmentList.add(processFragment);

            // The pager, titles, host activity and fragments go to the tab strip together, so tabs
            // and pages line up.
            stlTab.setViewPager(viewPager, mTitles, this, fragmentList);
        }

    }

    // 审批提交成功后关闭详情页
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void onReceiveEvent(EventMessage event) {
        // Any other event code is ignored.
        if (event.code == EventBusTag.APPROVAL_REFRESH) {
            ApproveDetailActivity.this.finish();
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the shared list at call time, so pages appear only after requestDataResult
            // fills it.
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }


}
