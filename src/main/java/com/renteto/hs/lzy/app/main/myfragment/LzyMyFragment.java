/*
 * Shows the user's project, name, department-post line and avatar, and refreshes them from three
 * sources. requestData fills the views from the UserInfo cached in UserMgr. Pull-to-refresh asks
 * MyPresenter to fetch again, and the reply arrives in requestDataResult. EventBus messages either
 * repaint from the cache or update only the project label, and taps on the label and two rows open
 * other screens through LzyMainJumpUtils.
 */
package com.renteto.hs.lzy.app.main.myfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.renteto.hs.lzy.app.main.LzyMainJumpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LzyMyFragment extends BaseFragment<MyPresenter> implements IMyView {

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.refresh_my)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dept)
    TextView tvDept;

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pm_lzy;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The spinner stops at once rather than when the fetch completes; the views change
                // only when MyPresenter calls requestDataResult.
                refreshLayout.finishRefresh();
                getPresenter().requestData();
            }
        });
    }

    @Override
    protected void requestData() {
        // The first fill reads only the cache and sends no request. getUserInfo is read three
        // times and must be non-null here.
        tvProject.setText(StringUtils.nullToBar(UserMgr.getInstance().getProjectName()));
        tvName.setText(StringUtils.nullToBar(UserMgr.getInstance().getUserInfo().userName));
        // The department and post names are joined with a hyphen, so the hyphen shows even when
        // both names are missing.
        tvDept.setText(StringUtils.nullToBar(UserMgr.getInstance().getUserInfo().userDeptName) +
                "-" + StringUtils.nullToBar(UserMgr.getInstance().getUserInfo().userPostName));

        // The default icon is shown here, not headImage. The real avatar appears only after
        // requestDataResult, whether called by the presenter or by a REFRESH_USER_INFO event.
        Glide.with(this)
                .load(R.mipmap.my_icon)
                .into(imgHead);
    }

    @Override
    public void requestDataResult(UserInfo result) {
        // A null result leaves every view as it was.
        if (result != null) {
            tvProject.setText(StringUtils.nullToBar(result.projectName));
            tvName.setText(StringUtils.nullToBar(result.userName));
            tvDept.setText(StringUtils.nullToBar(result.userDeptName)+
                    "-" + StringUtils.nullToBar(result.userPostName));

            // The same my_icon drawable covers the loading, failed and null-model states, so in
            // each of them the avatar slot shows the default image.
            RequestOptions options = new RequestOptions()
                    .placeholder(getResources().getDrawable(R.mipmap.my_icon))
                    .error(getResources().getDrawable(R.mipmap.my_icon))
                    .fallback(getResources().getDrawable(R.mipmap.my_icon));
            Glide.with(this)
                    .load(StringUtils.nullToEmpty(result.headImage))
                    .apply(options)
                    .into(imgHead);
        }
    }

    /**
     * Unlike the home tab, this subscriber is not sticky, so messages posted before the fragment
     * registers are not delivered; requestData covers the first fill.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage msg) {
        // Code REFRESH_USER_INFO reuses requestDataResult with the cached UserInfo instead of fetching again.
        if (msg.code == EventBusTag.REFRESH_USER_INFO) {
            requestDataResult(UserMgr.getInstance().getUserInfo());
        }
        //切换项目
        if (msg.code==EventBusTag.CHANGE_PROJECT){
            // Only the project name changes here; other fields wait for the next fetch or for
            // REFRESH_USER_INFO.
            tvProject.setText(StringUtils.nullToBar(UserMgr.getInstance().getProjectName()));
        }
    }

    /**
     * One handler serves all four ids bound in the view binding and dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.tv_project, R.id.img_head, R.id.ll_geren, R.id.ll_shezhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_project: //我的项目
                    LzyMainJumpUtils.jumpToLZYProjectActivity(getContext());
                break;
            case R.id.img_head: //用户头像

                break;
            case R.id.ll_geren: //个人信息
                LzyMainJumpUtils.jumpToPersonInfoActivity(getContext());
                break;
            case R.id.ll_shezhi: //设置
                LzyMainJumpUtils.jumpToSettingsActivity(getContext());
                break;
            default:
                break;
        }
    }
}
