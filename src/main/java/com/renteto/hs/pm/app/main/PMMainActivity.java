/*
 * Hosts the three-tab project-manager home screen (home, sign, mine) in a NoScrollViewPager and
 * handles startup work. The base activity's lifecycle drives the flow: initView refreshes tokens,
 * asks the presenter for user info and for push-token upload, and requests permissions. The first
 * permission callback then runs the server version check. execute builds the fragments and selects
 * the first tab. chooseTab keeps icons, text colours and the pager page in step using one shared
 * AnimationSet. A DOWNLOAD_APK_FINISH event finishes the update flow, and a two-press back rule
 * guards exit.
 */
package com.renteto.hs.pm.app.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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
import com.renteto.hs.pm.app.main.homefragment.PMHomeFragment;
import com.renteto.hs.pm.app.main.myfragment.PMMyFragment;
import com.renteto.hs.pm.app.main.signfragment.PMSignFragment;
import com.renteto.hs.laowu.common.model.EventBusTag;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PMMainActivity extends BaseActivity<PMMainPresenter> implements IPMMainView {

    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_home)
    ImageView homeIV;
    @BindView(R.id.iv_sign)
    ImageView signIV;
    @BindView(R.id.iv_mine)
    ImageView mineIV;
    @BindView(R.id.tv_home)
    TextView homeTV;
    @BindView(R.id.tv_sign)
    TextView signTV;
    @BindView(R.id.tv_mine)
    TextView mineTV;

    /**
     * The three tab fragments are created in execute and added to list in the order home, sign,
     * mine, so list index 0, 1 and 2 match the page numbers chooseTab passes to setCurrentItem.
     */
    private PMHomeFragment homeFragment;
    private PMSignFragment signFragment;
    private PMMyFragment myFragment;
    private List<BaseFragment> list;
    private AnimationSet animationSet;

    //每个tab页面的icon未选中icon集合
    private int[] mIconUnselectIds = {
            R.mipmap.hp_nor,
            R.mipmap.sign_nor,
            R.mipmap.mine_nor
    };
    //每个tab页面的icon选中icon集合
    private int[] mIconSelectIds = {
            R.mipmap.hp_sel,
            R.mipmap.sign_sel,
            R.mipmap.mine_sel
    };

    /**
     * Set to false by checkVersion, so the version check runs at most once per activity instance
     * even if the permission callback fires more than once.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pm_main;
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected PMMainPresenter createPresenter() {
        return new PMMainPresenter();
    }

    @Override
    protected void initView() {
        hideBack();//隐藏返回按钮

        // The tokens are refreshed on both request clients before the presenter's calls are
        // issued.
        initAPP();

        //先去获取相关权限
        PermissionsMgr.getInstance().
                requestPermissions(this,
                        new PermissionsMgr.OnPermissionsListener() {

                            @Override
                            public void accept(Permission permission) {
                                // Only the accept path starts the version check; if permissions
                                // are refused, the user gets a toast and the update prompt never
                                // appears in this session.
                                if (isFirst) {
                                    checkVersion();
                                }
                            }

                            @Override
                            public void refuse() {
                                ToastUtils.showShort("拒绝可能导致部分功能不可用");
                            }
                        },
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.REQUEST_INSTALL_PACKAGES",
                        "android.permission.ACCESS_NOTIFICATION_POLICY",
                        "android.permission.READ_CALENDAR");

        // With three pages, a limit of 2 keeps every tab's fragment alive, so switching tabs does
        // not destroy and rebuild them.
        viewPager.setOffscreenPageLimit(2);//设置viewpager保留几个不销毁

        // One AnimationSet is reused for whichever tab icon is tapped. Passing true makes the
        // child animations share the set's interpolator. Each ScaleAnimation is built without a
        // pivot, so it scales from the view's top-left corner: first from 1 to 0.8, then back from
        // 0.8 to 1, while the alpha rises from 0.6 to 1 over 50 ms.
        animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1, 0.8f);
        scaleAnimation.setDuration(30);
        scaleAnimation.setFillAfter(true);
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(0.8f, 1, 0.8f, 1);
        scaleAnimation1.setDuration(30);
        scaleAnimation1.setStartTime(30);
        scaleAnimation1.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1);
        alphaAnimation.setDuration(50);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation1);
    }

    @Override
    protected void execute() {
        list = new ArrayList<>();
        homeFragment = new PMHomeFragment();
        list.add(homeFragment);
        signFragment = new PMSignFragment();
        list.add(signFragment);
        myFragment = new PMMyFragment();
        list.add(myFragment);

        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), list));

        // Runs after the adapter is set, so setCurrentItem(0) has pages to select and the home
        // icon starts highlighted.
        chooseTab(R.id.ll_home);//默认显示第一个tab得页面
    }

    private void initAPP() {
        //刷新请求token
        RequestBusiness.getInstance().refreshToken();
        RetrofitClient.getInstance().refreshToken();
        //从操作台获取用户企业/项目/角色等信息
        getPresenter().initAppInfo(this);

        //登陆成功后将推送token post到后台
        getPresenter().requestUMInfo(this, ((MyApplication) getApplication()).umToken);
    }

    //检测版本信息
    private void checkVersion() {
        // Cleared before the request is sent, so a second accept callback arriving while the
        // request is in flight cannot start another check.
        isFirst = false;

        String version = QMUIPackageHelper.getAppVersion(this);

        RequestBusiness.getInstance()
                .toSubscribe(RequestBusiness.getInstance().getAPI().getPMVersion(version), new CustomSubscriber(new SubscriberOnNextListener<Version>() {
                    @Override
                    public void onNext(Version version) {

                        // With no version from the server, or in a debug build, the user sees no
                        // prompt.
                        if (version == null || AppConfig.isDebug) {
                            return;
                        }

                        // A prompt appears only when compareVersion returns exactly -1 when
                        // comparing the installed version with the server's versionName; any other
                        // result means no dialog.
                        if (ApkVersionUtils.compareVersion(QMUIPackageHelper.getAppVersion(PMMainActivity.this), version.versionName) == -1) {
                            // When currentVersionUseFlag is true the alert has two buttons: the
                            // positive one starts the APK download, and the negative one ends the
                            // whole process through System.exit(0), so the app cannot be used
                            // without updating.
                            if (version.currentVersionUseFlag) {
                                DialogUIUtils.showMdAlert(PMMainActivity.this, "更新提示",
                                        StringUtils.nullToEmpty(version.versionContent), false, false, new DialogUIListener() {
                                            @Override
                                            public void onPositive() {
                                                if (version == null) {
                                                    ToastUtils.showShort("很抱歉对你产生困扰，请关闭打开重试，不行后联系我们~");
                                                    return;
                                                }
                                                ToastUtils.showShort("开始下载~");
                                                VersionMgr.downloadAPK(PMMainActivity.this, version);
                                            }

                                            @Override
                                            public void onNegative() {
                                                System.exit(0);
                                            }
                                        }).show();
                            } else {
                                // Otherwise a plain dialog is shown whose only listener starts the
                                // download; closing it any other way just keeps the current
                                // version.
                                showDialog("更新提示",
                                        StringUtils.nullToEmpty(version.versionContent),
                                        (dialog, which) -> {
                                            if (version == null) {
                                                ToastUtils.showShort("很抱歉对你产生困扰，请关闭打开重试，不行后联系我们~");
                                                return;
                                            }
                                            ToastUtils.showShort("开始下载~");
                                            VersionMgr.downloadAPK(PMMainActivity.this, version);
                                        });
                            }
                        }
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        // Events with any other code are ignored here. For this code, event.data must be a
        // non-null Boolean because it is unboxed directly: true installs the downloaded APK and
        // false shows a network failure message.
        if (event.code == EventBusTag.DOWNLOAD_APK_FINISH) {
            // Code DOWNLOAD_APK_FINISH signals that the download has ended. The loading flag is cleared on
            // success and on failure, so another download can start.
            UpdateManager.isLoading = false;
            if ((boolean) event.data) {

                VersionMgr.installApk(PMMainActivity.this);
            } else {
                showMsg("下载失败，请检查网络");
            }
        }
    }

    @OnClick({R.id.ll_home, R.id.ll_sign, R.id.ll_mine})

    public void onViewOnClick(View view) {
        // All three tab containers share one handler; any other view id does nothing.
        switch (view.getId()) {
            case R.id.ll_home:
            case R.id.ll_mine:
            case R.id.ll_sign:
                chooseTab(view.getId());
                break;
        }
    }

    //选中tab的切换
    private void chooseTab(int id) {
        // Every tab is reset to its unselected icon and grey text first, so at most one tab is
        // highlighted afterwards. An id that is not one of the three cases leaves all tabs
        // unselected and does not change the page.
        homeIV.setBackgroundResource(mIconUnselectIds[0]);
        signIV.setBackgroundResource(mIconUnselectIds[1]);
        mineIV.setBackgroundResource(mIconUnselectIds[2]);

        homeTV.setTextColor(getResources().getColor(R.color.textgray));
        signTV.setTextColor(getResources().getColor(R.color.textgray));
        mineTV.setTextColor(getResources().getColor(R.color.textgray));

        switch (id) {
            case R.id.ll_home:
                homeIV.setBackgroundResource(mIconSelectIds[0]);

                homeTV.setTextColor(getResources().getColor(R.color.darkgrey));
                homeIV.startAnimation(animationSet);
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_sign:
                signIV.setBackgroundResource(mIconSelectIds[1]);

                signTV.setTextColor(getResources().getColor(R.color.darkgrey));
                signIV.startAnimation(animationSet);
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_mine:
                mineIV.setBackgroundResource(mIconSelectIds[2]);

                mineTV.setTextColor(getResources().getColor(R.color.darkgrey));
                mineIV.startAnimation(animationSet);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means the first press always shows
     * the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, a press at t = 10000 ms shows the hint and stores 10000; a second press at
        // 11500 ms gives 1500, which is not over 2000, so the activity finishes, while a press at
        // 12500 ms gives 2500 and only shows the hint again. Returning true consumes the key, so
        // the default back action never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // 两秒内再次按返回键才退出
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

    /**
     * android 8.0 安装应用需要打开未知来源权限，请去设置中开启权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // Opens the system screen for this package's unknown-sources install permission; 1005 is
        // the request code the result comes back with.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1005);
    }

}
