/*
 * Hosts the app-service screen. It inflates fragment_app_service and pairs itself with an
 * AppServicePresenter through BaseFragment. In initView it moves the content of the bound header
 * layout below the status bar.
 */
package com.renteto.hs.laowu.app.main.appservice;

import android.os.Build;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cg.baseproject.utils.android.StatusBarUtil;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseFragment;

public class AppServiceFragment extends BaseFragment<AppServicePresenter> implements IAppServiceView {
    @BindView(R.id.rv_header)
    RelativeLayout headRV;

    @Override
    public AppServicePresenter createPresenter() {
        return new AppServicePresenter();
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initView() {
        // On API 19 and up, setPadding replaces all four paddings: left, right and bottom become
        // 0, and top becomes the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            headRV.setPadding(0,StatusBarUtil.getStatusBarHeight(getContext()),0,0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_service;
    }
}
