/*
 * Shows the signed-in project manager's profile (project, name, department and job, verification
 * badge, photo) and opens the project, verification, personal-info and settings screens. Text is
 * first filled from the stored user in requestData, then replaced when MyPresenter's network fetch
 * calls back requestDataResult. Pull-to-refresh and the REFRESH_USER_INFO event reuse that same
 * path. View fields are bound in onCreateView and released in onDestroyView, so the views can be
 * used only between those two calls.
 */
package com.renteto.hs.pm.app.main.myfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.refreshview.MaterialRefreshListener;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.pm.app.main.PMMainJumpUtils;
import com.renteto.hs.pm.app.verify.VerifyEnum;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PMMyFragment extends BaseFragment<MyPresenter>  implements IMyView {

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.refresh_my)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    
    /**
     * Set in onCreateView and used in onDestroyView; it is the generated binding's unbind.
     */
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pm_my;
    }

    @Override
    protected void initView() {
        // Starts the network fetch; the result arrives later through requestDataResult.
        getPresenter().requestData();

        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The refresh indicator is closed at once rather than when the data returns, so it
                // never waits on the request.
                refreshLayout.finishRefresh();
                getPresenter().requestData();
            }
        });

    }

    @Override
    protected void requestData() {
        // Fills from the stored user without a network call, so the screen shows cached values
        // until the fetch returns.
        tvProject.setText(StringUtils.nullToBar(UserMgr.getInstance().getProjectName()));
        tvName.setText(StringUtils.nullToBar(UserMgr.getInstance().getUserName()));
        tvDept.setText(StringUtils.nullToBar(UserMgr.getInstance().getUserInfo().departmentName) + "-" + StringUtils.nullToBar(UserMgr.getInstance().getUserInfo().jobName));
        // The badge is hidden only when authFlag matches VerifyEnum.NOT_AUTH's code and is shown
        // otherwise.
        tvState.setVisibility(StringUtils.equalsStr(UserMgr.getInstance().getUserInfo().authFlag, VerifyEnum.NOT_AUTH.getCode()) ? View.GONE : View.VISIBLE);

        // The head image here is always the bundled icon; the stored photo URL is used only in
        // requestDataResult.
        Glide.with(this).load(R.mipmap.my_icon).into(imgHead);
    }

    /**
     * 数据解析
     * @param userInfo
     */
    @Override
    public void requestDataResult(UserInfo userInfo) {
        // A null userInfo leaves the current text and image unchanged.
        if (userInfo != null){
            tvProject.setText(StringUtils.nullToBar(userInfo.busProjectName));
            tvName.setText(StringUtils.nullToBar(userInfo.managerName));
            tvDept.setText(StringUtils.nullToBar(userInfo.departmentName) + "-" + StringUtils.nullToBar(userInfo.jobName));
            tvState.setVisibility(StringUtils.equalsStr(userInfo.authFlag, VerifyEnum.NOT_AUTH.getCode()) ? View.GONE : View.VISIBLE);
            // The same bundled icon serves as the placeholder while loading, as the image on load
            // error, and as the fallback when the model is null.
            RequestOptions options = new RequestOptions()
                    .placeholder(getResources().getDrawable(R.mipmap.my_icon))
                    .error(getResources().getDrawable(R.mipmap.my_icon))
                    .fallback(getResources().getDrawable(R.mipmap.my_icon));
            Glide.with(this).load(StringUtils.nullToEmpty(userInfo.photoUrl)).apply(options).into(imgHead);
        }
    }

    /**
     * 消息处理
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        // REFRESH_USER_INFO re-renders from the stored user without a network call.
        // CHANGE_PROJECT updates only the project name. The two checks are independent.
        if (event.code == EventBusTag.REFRESH_USER_INFO){
            //刷新个人信息
            requestDataResult(UserMgr.getInstance().getUserInfo());
        }
        if (event.code == EventBusTag.CHANGE_PROJECT){
            //修改项目名称
            tvProject.setText(StringUtils.nullToBar(UserMgr.getInstance().getUserInfo().busProjectName));
        }
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind runs the generated binding for this fragment against the inflated view,
        // assigning the fields and click handlers.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls the view fields and detaches the listeners; a
        // second unbind would throw.
        unbinder.unbind();
    }

    /**
     * img_head is registered but has no case below, so a tap on it reaches the switch and does
     * nothing.
     */
    @OnClick({R.id.tv_project, R.id.img_head, R.id.tv_certify, R.id.ll_geren, R.id.ll_shezhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_project://切换项目
                PMMainJumpUtils.jumpToPMProjectActivity(getContext());
                break;
            case R.id.tv_certify://认证
                PMMainJumpUtils.jumpToIDCardVerifyActivity(getContext());
                break;
            case R.id.ll_geren://个人信息
                PMMainJumpUtils.jumpToPersonInfoActivity(getContext());
                break;
            case R.id.ll_shezhi://设置
                PMMainJumpUtils.jumpToSettingsActivity(getContext());
                break;
        }
    }
}
