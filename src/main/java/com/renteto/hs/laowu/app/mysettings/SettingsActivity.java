/*
 * Runs the settings screen, which has four rows: change password, clear cache, check for updates
 * and log out. The layout's rows are bound by SettingsActivity_ViewBinding, which sends every tap
 * to onViewClicked, and that method picks the action by view id. Clearing the cache and logging
 * out both wait for the user to confirm in a dialog. The update check fetches a Version from the
 * server and compares it with the installed version name. If an update is found, it shows either a
 * forced or an optional prompt, and confirming either one starts the APK download through
 * VersionMgr.
 */
package com.renteto.hs.laowu.app.mysettings;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.dialog.DialogUIUtils;
import com.cg.baseproject.dialog.listener.DialogUIListener;
import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.StringUtils;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.MainJumpUtils;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.MyApplication;
import com.renteto.hs.laowu.common.controler.BaseCacheMgr;
import com.renteto.hs.laowu.common.controler.VersionMgr;
import com.renteto.hs.laowu.common.model.Version;
import com.renteto.hs.laowu.network.RequestBusiness;
import com.renteto.hs.laowu.utils.ApkVersionUtils;
import com.renteto.hs.laowu.utils.EventUtils;
import com.renteto.hs.laowu.utils.ToastUtils;

public class SettingsActivity extends BaseActivity<SettingsPresenter> implements ISettingsView  {

    /**
     * These fields are filled in by SettingsActivity_ViewBinding from the layout, but the click
     * handling goes through onViewClicked and does not use them.
     */
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.ll_clean)
    LinearLayout llClean;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.ll_exit)
    LinearLayout llExit;

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    protected void execute() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        // Only the title is set here; the rows come from the activity_settings layout.
        setTitleString("设置");
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    /**
     * One handler serves all four rows and picks its branch by view id.
     */
    @OnClick({R.id.ll_password, R.id.ll_clean, R.id.ll_update, R.id.ll_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_password://修改密码
                SettingJumpUtils.jumpToModifyPwdActivity(this);
                break;
            case R.id.ll_clean://清除缓存
                // Clearing runs only after the user confirms this dialog; the dialog warns that
                // data not yet uploaded is removed as well.
                showDialog("清除缓存", "清除缓存，将清除您全部已下载的全部数据(包含未上传数据)，请确认是否继续清除。", (dialogInterface, i) -> {
                    new BaseCacheMgr().clearCache(new ProgressSubscriber(null, this));
                    // The success message is shown as soon as clearCache returns, not from the
                    // subscriber's callback.
                    showMsg("缓存清除成功");
                });
                break;
            case R.id.ll_update://版本更新
                checkVersion();
                break;
            case R.id.ll_exit://退出
                showDialog("提示", "确定退出吗？", (dialogInterface, i) -> {
                    // The user role picks the logout endpoint. Roles WORKER, PM and LZY each call their
                    // own endpoint. Any other role sends no request but still clears the local
                    // session below.
                    if (UserMgr.getInstance().getUserRole()==UserMgr.WORKER){
                        // The response is ignored and nothing waits for it, so the local logout
                        // below runs at once whatever the server replies.
                        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().loginOut(UserMgr.getInstance().getAndroidId(SettingsActivity.this)), new CustomSubscriber<>(new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object result) {

                            }
                        }));
                    }else if (UserMgr.getInstance().getUserRole()==UserMgr.PM){
                        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().pmLoginOut(UserMgr.getInstance().getAndroidId(SettingsActivity.this)), new CustomSubscriber<>(new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object result) {

                            }
                        }));
                    }else if (UserMgr.getInstance().getUserRole()==UserMgr.LZY){
                        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().lzyLoginOut(UserMgr.getInstance().getAndroidId(SettingsActivity.this)), new CustomSubscriber<>(new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object result) {

                            }
                        }));
                    }

                    // Local teardown runs in this order: log the event, mark the user logged out,
                    // let the application run its exit step, pop every activity off the stack,
                    // then open login and finish this screen.
                    EventUtils.setEvent(SettingsActivity.this, "退出登录");
                    UserMgr.getInstance().setIsLogin(false);
                    ((MyApplication) getApplication()).exitApp();
                    ActivityStackManager.getActivityStackManager().popAllActivity();
                    MainJumpUtils.jumpTLoginActivity(SettingsActivity.this);
                    finish();

                });
                break;
        }
    }

    /**
     * 升级
     */
    private void checkVersion() {
        // Sends the installed version name with the request, and the subscriber receives a Version
        // for the newest build.
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getPMVersion(QMUIPackageHelper.getAppVersion(this))
                , new CustomSubscriber<>(new SubscriberOnNextListener<Version>() {
                    @Override
                    public void onNext(Version version) {
                        // A null reply ends the check quietly, with no toast.
                        if (version == null){
                            return;
                        }
                        //如果最新版本号大于当前版本号，请求更新
                        int ret = ApkVersionUtils.compareVersion(QMUIPackageHelper.getAppVersion(SettingsActivity.this), version.versionName);
                        //更新功能
                        if (ret == -1) {
                            //版本更新类型 true-强制更新  false 提醒更新
                            if (version.currentVersionUseFlag) {
                                //强制更新
                                DialogUIUtils.showMdAlert(SettingsActivity.this, "更新提示", StringUtils.nullToEmpty(version.versionContent), false, false, new DialogUIListener() {
                                    @Override
                                    public void onPositive() {
                                        if (version == null) {
                                            ToastUtils.showShort("很抱歉对你产生困扰，请关闭打开重试，不行后联系我们~");
                                            return;
                                        }
                                        ToastUtils.showShort("开始下载~");
                                        VersionMgr.downloadAPK(SettingsActivity.this, version);
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                }).show();

                            } else {
                                //提醒更新
                                showDialog("更新提示", StringUtils.nullToEmpty(version.versionContent), (dialogInterface, i) -> {
                                    if (version == null) {
                                        ToastUtils.showShort("很抱歉对你产生困扰，请关闭打开重试，不行后联系我们~");
                                        return;
                                    }
                                    // This is the same download path as the forced case, reached
                                    // only after the user confirms the optional prompt.
                                    ToastUtils.showShort("开始下载~");
                                    VersionMgr.downloadAPK(SettingsActivity.this, version);
                                });
                            }
                        } else {
                            ToastUtils.showShort("当前已是最新版本");
                        }
                    }
                }));


    }

}
