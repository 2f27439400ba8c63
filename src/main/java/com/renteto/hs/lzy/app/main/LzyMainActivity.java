/*
 * Hosts a two-page screen, home and mine, in a NoScrollViewPager driven by tab buttons whose icon,
 * text colour and press animation are switched together in chooseTab. At startup it refreshes
 * tokens and has the presenter reload user info and register the push token. It then requests
 * runtime permissions, and the first accepted result triggers a single version check. That check
 * may show a forced or optional update dialog that starts an APK download. The download result
 * comes back as an EventBus message that either installs the package or reports failure. Back
 * presses need a second press within two seconds to close the screen.
 */
package com.renteto.hs.lzy.app.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.dialog.DialogUIUtils;
import com.cg.baseproject.dialog.listener.DialogUIListener;
import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.StringUtils;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.tbruyelle.rxpermissions2.Permission;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.main.MainPagerAdapter;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.common.MyApplication;
import com.renteto.hs.laowu.common.controler.PermissionsMgr;
import com.renteto.hs.laowu.common.controler.VersionMgr;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.common.model.Version;
import com.renteto.hs.laowu.network.RequestBusiness;
import com.renteto.hs.laowu.network.upload.RetrofitClient;
import com.renteto.hs.laowu.updata.UpdateManager;
import com.renteto.hs.laowu.utils.ApkVersionUtils;
import com.renteto.hs.laowu.utils.ToastUtils;
import com.renteto.hs.laowu.wigget.viewpager.NoScrollViewPager;
import com.renteto.hs.lzy.app.main.homefragment.LzyHomeFragment;
import com.renteto.hs.lzy.app.main.myfragment.LzyMyFragment;
import com.renteto.hs.laowu.common.model.EventBusTag;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LzyMainActivity extends BaseActivity<LzyMainPresenter> implements ILzyMainView {
    @BindView(R.id.iv_home)
    ImageView homeIV;
    @BindView(R.id.iv_mine)
    ImageView mineIV;

    @BindView(R.id.tv_home)
    TextView homeTV;
    @BindView(R.id.tv_mine)
    TextView mineTV;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    /**
     * Fragments in page order: index 0 is home and index 1 is mine, matching the setCurrentItem
     * indices used in chooseTab.
     */
    private List<BaseFragment> list;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * is always treated as the first of a pair.
     */
    private long exitTime;

    private LzyHomeFragment homeFragment;
    private LzyMyFragment myFragment;
    /**
     * A single animation object, built in initView and reused on whichever tab icon becomes
     * selected.
     */
    private AnimationSet animationSet;

    /**
     * Parallel to mIconSelectIds: index 0 is the home icon and index 1 is the mine icon.
     */
    private int mIconUnselectIds[] = {
            R.mipmap.hp_nor, R.mipmap.mine_nor
    };
    private int mIconSelectIds[] = {
            R.mipmap.hp_sel, R.mipmap.mine_sel
    };
    /**
     * Guards checkVersion so that, if accept is called more than once, only the first call starts
     * a version request.
     */
    private boolean isFirst = true;

    @Override
    protected LzyMainPresenter createPresenter() {
        return new LzyMainPresenter();
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzy_main;
    }

    @Override
    protected void initView() {
        // initAPP runs before the permission request, so the user-info and push-token requests do
        // not wait for the user's answer.
        hideBack();
        initAPP();
        // 请求权限
        PermissionsMgr.getInstance().requestPermissions(this, new PermissionsMgr.OnPermissionsListener() {
            @Override
            public void accept(Permission permission) {
                // Only an accepted result can start the version check; refusal just shows a toast,
                // so no update prompt appears in that session.
                if (isFirst) {
                    checkVersion();
                }
            }

            @Override
            public void refuse() {
                ToastUtils.showShort("拒绝可能导致部分功能不可用");
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                Manifest.permission.READ_CALENDAR);
        // With a limit of 2 and only two pages, neither fragment is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // Timeline of the set, 60 ms in total: from 0 to 30 ms the icon shrinks from 1.0 to 0.8
        // scale, with the default top-left pivot. From 30 to 60 ms, because of the start offset,
        // it grows from 0.8 back toward 1.0. Over the first 50 ms the alpha rises from 0.6 to 1.0.
        animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f);
        scaleAnimation.setDuration(30);
        scaleAnimation.setFillAfter(true);
        ScaleAnimation finalAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f);
        finalAnimation.setDuration(30);
        finalAnimation.setStartOffset(30);
        finalAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1.0f);
        alphaAnimation.setDuration(50);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(finalAnimation);
    }

    @Override
    protected void execute() {
        list = new ArrayList<BaseFragment>();
        homeFragment = new LzyHomeFragment();
        list.add(homeFragment);
        myFragment = new LzyMyFragment();
        list.add(myFragment);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), list));
        // Selects home on first show. chooseTab starts animationSet, so it depends on initView
        // having built it already.
        chooseTab(R.id.ll_home);
    }

    /**
     * Both network clients refresh their token before the two presenter requests are issued
     * through RequestBusiness.
     */
    private void initAPP() {
        RequestBusiness.getInstance().refreshToken();
        RetrofitClient.getInstance().refreshToken();
        // 初始化APP详细信息
        getPresenter().initAppInfo(this);
        // Uses whatever umToken the application object holds at this moment.
        getPresenter().requestUMInfo(this, ((MyApplication) getApplication()).umToken);
    }

    /**
     * Sends the installed version name to the server. An update is offered only in non-debug
     * builds, and only when compareVersion(local, server) returns -1, which is taken here as the
     * local version being older. currentVersionUseFlag then picks the dialog: a forced alert whose
     * negative button ends the process, or an optional dialog that can simply be dismissed.
     */
    private void checkVersion() {
        // Cleared before the request is sent, not when the response arrives, so repeated accept
        // calls cannot start overlapping checks.
        isFirst = false;
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getLzyVersion(QMUIPackageHelper.getAppVersion(this)), new CustomSubscriber(new SubscriberOnNextListener<Version>() {
            @Override
            public void onNext(Version version) {
                if (version != null) {
                    // Debug builds never prompt, whatever the server returns.
                    if (!AppConfig.isDebug) {
                        if (ApkVersionUtils.compareVersion(QMUIPackageHelper.getAppVersion(LzyMainActivity.this), version.versionName) == -1) {
                            // 有新版本
                            if (version.currentVersionUseFlag) {
                                // 强制更新
                                DialogUIUtils.showMdAlert(LzyMainActivity.this, "更新提示", StringUtils.nullToEmpty(version.versionContent), false, false, new DialogUIListener() {
                                    // Starts the download; its success or failure is handled later
                                    // in onReceiveEvent through a DOWNLOAD_APK_FINISH message.
                                    @Override
                                    public void onPositive() {
                                        if (version == null) {
                                            ToastUtils.showShort("很抱歉对你产生困扰，请关闭打开重试，不行后联系我们~");
                                            return;
                                        } else {
                                            ToastUtils.showShort("开始下载~");
                                            VersionMgr.downloadAPK(LzyMainActivity.this, version);
                                        }
                                    }

                                    @Override
                                    public void onNegative() {
                                        // Declining a forced update ends the whole process, so the
                                        // outdated version cannot be used.
                                        System.exit(0);
                                    }
                                }).show();
                            } else {
                                // Optional update: only a positive action is wired, and dismissing
                                // the dialog leaves the app running on the current version.
                                showDialog("更新提示", StringUtils.nullToEmpty(version.versionContent), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (version == null) {
                                            ToastUtils.showShort("很抱歉对你产生困扰，请关闭打开重试，不行后联系我们~");
                                            return;
                                        } else {
                                            ToastUtils.showShort("开始下载~");
                                            VersionMgr.downloadAPK(LzyMainActivity.this, version);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }));
    }

    /**
     * Runs on the main thread, so the toast and the install step can touch the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        switch (message.code) {
            case EventBusTag.DOWNLOAD_APK_FINISH:
                // 下载更新包
                UpdateManager.isLoading = false;
                // For this event, data must be a non-null Boolean; any other value fails at the
                // cast or the unboxing.
                boolean isSuccess = (Boolean) message.data;
                if (isSuccess) {
                    VersionMgr.installApk(this);
                } else {
                    showMsg("下载失败，请检查网络");
                }
                break;
        }
    }

    @OnClick({R.id.ll_home, R.id.ll_mine})
    public void onViewOnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
            case R.id.ll_mine:
                chooseTab(v.getId());
                break;
        }
    }

    /**
     * First resets both tabs to their unselected icon and gray text, then highlights the one
     * matching id. An unknown id leaves both tabs unselected and the page unchanged.
     */
    private void chooseTab(int id) {
        homeIV.setBackgroundResource(mIconUnselectIds[0]);
        mineIV.setBackgroundResource(mIconUnselectIds[1]);
        homeTV.setTextColor(getResources().getColor(R.color.textgray));
        mineTV.setTextColor(getResources().getColor(R.color.textgray));
        switch (id) {
            case R.id.ll_home:
                homeIV.setBackgroundResource(mIconSelectIds[0]);
                homeTV.setTextColor(getResources().getColor(R.color.darkgrey));
                // The same animationSet is shared by both icons; starting it again restarts it
                // from the beginning.
                homeIV.startAnimation(animationSet);
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_mine:
                mineIV.setBackgroundResource(mIconSelectIds[1]);
                mineTV.setTextColor(getResources().getColor(R.color.darkgrey));
                mineIV.startAnimation(animationSet);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Only the back key's ACTION_DOWN is handled. Example: with exitTime 0, a press at 10000 ms
     * gives a difference of 10000 > 2000, so the toast is shown and exitTime becomes 10000. A
     * press at 11500 ms gives 1500, so the screen finishes. A press at 12500 ms instead gives 2500
     * and shows the toast again. Returning true consumes the key either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean getData(Intent getIntent) {
        return true;
    }

    /**
     * Opens the system screen that allows app installs from this package, tagged with request code
     * 1005; this screen exists only on API 26 and later.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        // 注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1005);
    }
}
