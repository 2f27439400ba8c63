/*
 * Shows the signed-in worker's profile page and sends taps on its rows to other screens.
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView, so the bound
 * fields can be used only between those two calls. initView asks MyPresenter for data, requestData
 * fills the text views from UserMgr, and requestDataResult redraws them from a UserInfo. The page
 * is also redrawn when EventBus delivers a user-info refresh or a project change.
 */
package com.renteto.hs.laowu.app.main.myfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.Logger;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.refreshview.MaterialRefreshListener;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.MainJumpUtils;
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.common.controler.ScanMgr;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<MyPresenter> implements IMyView{
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.refresh_my)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_certify)
    TextView tvCertify;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_geren)
    LinearLayout llGeren;
    @BindView(R.id.ll_banzu)
    LinearLayout llBanzu;
    @BindView(R.id.ll_laowu)
    LinearLayout llLaowu;
    @BindView(R.id.ll_jiaoyu)
    LinearLayout llJiaoyu;
    @BindView(R.id.ll_jintui)
    LinearLayout llJintui;
    @BindView(R.id.ll_shezhi)
    LinearLayout llShezhi;

    /**
     * Returned by ButterKnife.bind and used once in onDestroyView; calling unbind a second time
     * would throw.
     */
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    protected void initView() {
        // Starts one load right away; the listener below loads again on each pull-to-refresh.
        getPresenter().requestData();
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The spinner is stopped before the request rather than when data arrives, so it
                // never waits on the network.
                refreshLayout.finishRefresh();
                getPresenter().requestData();
            }
        });
    }

    @Override
    protected void requestData() {
        // Fills the page at once from cached UserMgr values, so it shows something before any
        // network reply.
        tvProject.setText(StringUtils.nullToBar(UserMgr.getInstance().getProjectName()));
        tvName.setText(StringUtils.nullToBar(UserMgr.getInstance().getUserName()));
        // Unlike requestDataResult, this joins the group and the user name with a dash; for
        // example, group "A" and name "Li" give "A-Li".
        tvGroup.setText(StringUtils.nullToBar(UserMgr.getInstance().getGroupName())+"-"+StringUtils.nullToBar(UserMgr.getInstance().getUserName()));
        // The status label is hidden only when the status code equals the literal shown, and is
        // visible for any other value.
        tvState.setVisibility(StringUtils.equalsStr(UserMgr.getInstance().getStatusCode(),"1075525")? View.GONE:View.VISIBLE);
        // The head image here is always the local icon; a remote avatar is loaded only in
        // requestDataResult.
        Glide.with(this).load(R.mipmap.my_icon).into(imgHead);

    }
    /**
     * Opts this fragment into event bus use; onReceiveEvent is the subscriber method that depends
     * on it.
     */
    @Override
    public boolean isUseEventBus() {
        return true;
    }
    @Override
    public void requestDataResult(UserInfo userInfo) {
        // A null record leaves the views as they are.
        if(userInfo!=null){
            tvProject.setText(StringUtils.nullToBar(userInfo.projectName));
            tvName.setText(StringUtils.nullToBar(userInfo.empName));
            tvGroup.setText(StringUtils.nullToBar(userInfo.eeGroupName));
            tvState.setVisibility(StringUtils.equalsStr(userInfo.empAuthStatusCode,"1075525")? View.GONE:View.VISIBLE);
            // The same local icon stands in while loading, on a load failure, and when the model
            // is null.
            RequestOptions options=new RequestOptions()
                    .placeholder(getResources().getDrawable(R.mipmap.my_icon))
                    .error(getResources().getDrawable(R.mipmap.my_icon))
                    .fallback(getResources().getDrawable(R.mipmap.my_icon));
            // nullToEmpty hands Glide a string instead of null, so a missing URL reaches Glide as
            // a string rather than as a null model.
            Glide.with(this).load(StringUtils.nullToEmpty(userInfo.empHeadImageUrl)).apply(options).into(imgHead);
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, which the view updates below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage msgEvent){
        // REFRESH_USER_INFO follows MainPresenter's user-info merge; this reads the merged object
        // from UserMgr.
        if(msgEvent.code==EventBusTag.REFRESH_USER_INFO){
            Logger.e("Thresh","myFragment "+(UserMgr.getInstance().getUserInfo()!=null));
            requestDataResult(UserMgr.getInstance().getUserInfo());

        }
        // CHANGE_PROJECT refreshes only the project name.
        if(msgEvent.code==EventBusTag.CHANGE_PROJECT){
            tvProject.setText(StringUtils.nullToBar(UserMgr.getInstance().getProjectName()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because it needs the inflated view; every
        // @BindView field is null before this line.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field and listener, so no callback may touch the views after this
        // point.
        unbinder.unbind();
    }
    @OnClick({R.id.tv_project, R.id.iv_msg, R.id.iv_scan, R.id.tv_certify, R.id.ll_geren, R.id.ll_banzu, R.id.ll_laowu, R.id.ll_jiaoyu, R.id.ll_jintui, R.id.ll_shezhi,R.id.img_head})
    public void onViewClicked(View view) {
        // Each case opens one screen through MainJumpUtils or starts a scan; a clicked id with no
        // matching case does nothing.
        switch (view.getId()) {
            case R.id.tv_project:
                MainJumpUtils.jumpToMyProjectActivity(getContext());
                break;
            case R.id.iv_msg:
                break;
            case R.id.iv_scan:
                ScanMgr.getInstance().startScan(getActivity());
                break;
            case R.id.tv_certify:
                MainJumpUtils.jumpToIDCardVerifyActivity(getContext());
                break;
            case R.id.ll_geren:
                MainJumpUtils.jumpToPersonInfoActivity(getContext());
                break;
            case R.id.ll_banzu:
                // Opens the group screen with false and an empty string as its extra arguments.
                MainJumpUtils.jumpToMyGroupActivity(getContext(),false,"");
                break;
            case R.id.ll_laowu:
                MainJumpUtils.jumpToMyContractActivity(getContext());
                break;
            case R.id.ll_jiaoyu:
                MainJumpUtils.jumpToMyEducationActivity(getContext());
                break;
            case R.id.ll_jintui:
                MainJumpUtils.jumpToInAndOutActivity(getContext());
                break;
            case R.id.ll_shezhi:
                MainJumpUtils.jumpToSettingsActivity(getContext());
                break;
        }
    }
}
