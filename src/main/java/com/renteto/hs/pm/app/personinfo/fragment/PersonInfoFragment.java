/*
 * Fills the basic-info tab with department, job, ID number and mobile, taken from the cached
 * UserInfo in UserMgr rather than from the fetched PMPersonInfoEntity. It makes no request of its
 * own: requestData is empty and its presenter adds nothing.
 */
package com.renteto.hs.pm.app.personinfo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseFragment;

//基础信息界面（有默认值）
public class PersonInfoFragment extends BaseFragment<PersonInfoFrgPresenter> implements IPersonInfoFrgView {


    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_idCode)
    TextView tvIdCode;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    Unbinder unbinder;


    @Override
    protected PersonInfoFrgPresenter createPresenter() {
        return new PersonInfoFrgPresenter();
    }

    @Override
    protected void initView() {

        // userInfo is used without a null check, so a user must be cached in UserMgr before this
        // tab is shown.
        UserInfo userInfo = UserMgr.getInstance().getUserInfo();
        tvDept.setText(StringUtils.nullToBar(userInfo.departmentName));//部门
        tvJob.setText(StringUtils.nullToBar(userInfo.jobName));  //岗位

        tvIdCode.setText(StringUtils.nullToBar(userInfo.managerCertNo));//身份证
        tvMobile.setText(StringUtils.nullToBar(userInfo.managerMobile));//手机号

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can clear the four TextView fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    protected void requestData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_pm_personinfo;
    }
}
