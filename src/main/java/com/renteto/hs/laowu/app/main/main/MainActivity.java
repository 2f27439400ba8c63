/*
 * Hosts four tab fragments (home, sign, approval, mine) in a NoScrollViewPager and switches
 * between them from a bottom bar whose icons and labels mark the selected tab. initView refreshes
 * tokens, loads app and UM info, requests permissions and builds the tap animation. execute
 * creates the fragments and selects home, which needs that animation to exist already. The first
 * accepted permission starts a server version check that can offer an optional or forced update;
 * the finished download comes back as an EventBus message that starts the install. Leaving takes
 * two back presses within two seconds, and a scan result can open the group screen.
 */
package com.renteto.hs.laowu.app.main.main;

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
import com.renteto.hs.laowu.app.main.MainJumpUtils;
import com.renteto.hs.laowu.app.main.approvefragment.list.ApproveFragment;
import com.renteto.hs.laowu.app.main.home.HomeFragment;
import com.renteto.hs.laowu.app.main.myfragment.MyFragment;
import com.renteto.hs.laowu.app.main.signfragment.SignFragment;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.common.MyApplication;
import com.renteto.hs.laowu.common.controler.PermissionsMgr;
import com.renteto.hs.laowu.common.controler.ScanMgr;
import com.renteto.hs.laowu.common.controler.VersionMgr;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.common.model.Version;
import com.renteto.hs.laowu.network.RequestBusiness;
import com.renteto.hs.laowu.network.upload.RetrofitClient;
import com.renteto.hs.laowu.updata.UpdateManager;
import com.renteto.hs.laowu.utils.ApkVersionUtils;
import com.renteto.hs.laowu.utils.ToastUtils;
import com.renteto.hs.laowu.wigget.viewpager.NoScrollViewPager;
import com.renteto.hs.laowu.common.model.EventBusTag;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements IMainView{

    @BindView(R.id.tv_home)
    TextView homeTV;
    @BindView(R.id.iv_home)
    ImageView homeIV;
    @BindView(R.id.tv_sign)
    TextView signTV;
    @BindView(R.id.iv_sign)
    ImageView signIV;
    @BindView(R.id.tv_shenpi)
    TextView shenpiTV;
    @BindView(R.id.iv_shenpi)
    ImageView shenpiIV;
    @BindView(R.id.tv_mine)
    TextView mineTV;
    @BindView(R.id.iv_mine)
    ImageView mineIV;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;


    /**
     * Both arrays are indexed home, sign, approval, mine. This is the same order as the fragments
     * added in execute and the pager positions 0 to 3 used in chooseTab.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.hp_nor, R.mipmap.sign_nor,
            R.mipmap.shenpi_nor,R.mipmap.mine_nor};
    private int[] mIconSelectIds = {
            R.mipmap.hp_sel,R.mipmap.sign_sel,
            R.mipmap.shenpi_sel,R.mipmap.mine_sel};

     private HomeFragment homeFragment;
    private SignFragment signFragment;
    private ApproveFragment approveFragment;
    private MyFragment myFragment;
    /**
     * Filled in execute; a fragment's index in this list is its pager page.
     */
    private List<BaseFragment> list;

    /**
     * One set is shared by all four tab icons; chooseTab restarts it on whichever icon is
     * selected.
     */
    private AnimationSet animationSet;


    @Override
    protected boolean getData(Intent intent) {
        return true;
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initView() {
        hideBack();
        initAPP();

        //请求权限
        PermissionsMgr.getInstance().requestPermissions(this, new PermissionsMgr.OnPermissionsListener() {
            @Override
            public void accept(Permission p) {
                if(isFirst)
                    checkVersion();
            }

            @Override
            public void refuse() {
                ToastUtils.showShort("拒绝可能导致部分功能不可用");
            }
        },
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                Manifest.permission.READ_CALENDAR);

        // With four pages, any limit of 3 or more keeps every fragment alive, so switching tabs
        // never rebuilds one.
        viewPager.setOffscreenPageLimit(4);//设置4个界面的缓存
        animationSet = new AnimationSet(true);//引入动画对象
        // This constructor scales around the view's top-left corner, so the icon shrinks toward
        // that corner rather than its center.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 0.80f, 1.0f, 0.80f);//按钮大小缩小20%
        scaleAnimation1.setDuration(30);
        scaleAnimation1.setFillAfter(true);

        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.80f, 1.0f, 0.80f, 1.0f);//按钮大小恢复到原样
        scaleAnimation2.setDuration(30);
        scaleAnimation2.setStartTime(30);//相当于变化是连贯的，在上面0-30ms完成后再开始执行
        scaleAnimation2.setFillAfter(true);

        // Fades the icon from 60% to full opacity over 50 ms; unlike the scale steps, it has no
        // fillAfter.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1.0f);
        alphaAnimation.setDuration(50);

        animationSet.addAnimation(scaleAnimation1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation2);
    }

    @Override
    protected void execute() {
        // A fresh list is built on each call. The order of adding fixes pager positions 0 to 3,
        // which chooseTab and the icon arrays depend on.
        list = new ArrayList<>();

        homeFragment = new HomeFragment();
        list.add(homeFragment);

        signFragment = new SignFragment();
        list.add(signFragment);

        approveFragment = new ApproveFragment();
        list.add(approveFragment);

        myFragment = new MyFragment();
        list.add(myFragment);

        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), list));
        // Home starts selected. chooseTab plays animationSet, so initView must already have built
        // it.
        chooseTab(R.id.ll_home);
    }

    /**
     * Both network clients refresh their token before initAppInfo and requestUMInfo are called.
     * The UM request sends the token held by MyApplication, reached by casting getApplication().
     */
    private void initAPP(){
        //刷新token
        RequestBusiness.getInstance().refreshToken();
        RetrofitClient.getInstance().refreshToken();

        getPresenter().initAppInfo(this);

        getPresenter().requestUMInfo(this, ((MyApplication) getApplication()).umToken);
    }

    /**
     * checkVersion sets this to false, so the version check runs at most once per activity
     * instance.
     */
    private boolean isFirst=true;

    /**
     * Asks the server for version info, sending the installed version name, and decides from the
     * reply whether to prompt for an update.
     */
    private void checkVersion(){
        isFirst=false;
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getVersion(QMUIPackageHelper.getAppVersion(this)), new CustomSubscriber(new SubscriberOnNextListener<Version>() {

            @Override
            public void onNext(final Version version) {
                // There is no prompt when the server sends nothing or AppConfig marks a debug
                // build.
                if (version == null || AppConfig.isDebug) {
                    return;
                }

                // Only a compareVersion result of -1, comparing the installed name with
                // versionName, leads to a dialog; any other result leaves things as they are.
                if (ApkVersionUtils.compareVersion(QMUIPackageHelper.getAppVersion(MainActivity.this), version.versionName)== -1) {
                    //判断是不是强制更新
                    if (version.currentVersionUseFlag) {
                        // A set currentVersionUseFlag gets this dialog: its positive button
                        // downloads, and its negative button ends the process.
                        DialogUIUtils.showMdAlert(MainActivity.this, "更新提示", StringUtils.nullToEmpty(version.versionContent), false, false, new DialogUIListener() {
                            @Override
                            public void onPositive() {
                                if (version == null) {
                                    ToastUtils.showShort("很抱歉对你产生困扰，请关闭打开重试，不行后联系我们~");
                                    return;
                                }

                                ToastUtils.showShort("开始下载~");
                                VersionMgr.downloadAPK(MainActivity.this, version);
                            }

                            @Override
                            public void onNegative() {
                                // Ends the whole process, not only this activity.
                                System.exit(0);
                            }
                        }).show();
                    } else {
                        // Without the flag, the base class dialog is used, and its click listener
                        // starts the same download.
                        showDialog("更新提示", StringUtils.nullToEmpty(version.versionContent), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (version == null) {
                                    ToastUtils.showShort("很抱歉对你产生困扰，请关闭打开重试，不行后联系我们~");
                                    return;
                                }

                                ToastUtils.showShort("开始下载~");
                                VersionMgr.downloadAPK(MainActivity.this, version);
                            }
                        });
                    }
                }

            }
        }));
    }


    /**
     * 接收Event事件
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        // Only DOWNLOAD_APK_FINISH is handled; other codes are ignored.
        switch (message.code) {
            case EventBusTag.DOWNLOAD_APK_FINISH:
                // Cleared before the result is checked, so it is false after success and failure
                // alike.
                UpdateManager.isLoading = false;

                // message.data carries the download outcome as a Boolean: true installs the APK,
                // false asks the user to check the network.
                if ((boolean) message.data) {
                    VersionMgr.installApk(this);
                } else {
                    showMsg("下载失败，请检查网络");
                }

                break;
        }
    }

    @OnClick({R.id.ll_home, R.id.ll_sign, R.id.ll_shenpi, R.id.ll_mine})
    public void onViewOnClick(View view) {
        // Each of the four tab containers goes to chooseTab with its own id; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.ll_home:
            case R.id.ll_shenpi:
            case R.id.ll_sign:
            case R.id.ll_mine:
                chooseTab(view.getId());
                break;
            default:
                break;
        }
    }

    /**
     * Resets every icon and label to the unselected look, then highlights only the tapped tab,
     * animates its icon and moves the pager. For example, tapping ll_shenpi puts mIconSelectIds[2]
     * on shenpiIV, colors shenpiTV darkgrey and shows page 2. An id outside the four cases leaves
     * all tabs unselected and the page unchanged.
     */
    private void chooseTab(int tabindex) {
        homeIV.setBackgroundResource(mIconUnselectIds[0]);
        signIV.setBackgroundResource(mIconUnselectIds[1]);
        shenpiIV.setBackgroundResource(mIconUnselectIds[2]);
        mineIV.setBackgroundResource(mIconUnselectIds[3]);

        homeTV.setTextColor(getResources().getColor(R.color.textgray));
        signTV.setTextColor(getResources().getColor(R.color.textgray));
        shenpiTV.setTextColor(getResources().getColor(R.color.textgray));
        mineTV.setTextColor(getResources().getColor(R.color.textgray));

        switch (tabindex) {
            case R.id.ll_home:
                 homeIV.setBackgroundResource(mIconSelectIds[0]);
                homeTV.setTextColor(getResources().getColor(R.color.darkgrey));
                 homeIV.startAnimation(animationSet);//开启动画
                viewPager.setCurrentItem(0);//viewPager的跳转
                 break;
            case R.id.ll_sign:
                signIV.setBackgroundResource(mIconSelectIds[1]);
                 signTV.setTextColor(getResources().getColor(R.color.darkgrey));
                signIV.startAnimation(animationSet);
                 viewPager.setCurrentItem(1);
                break;
            case R.id.ll_shenpi:
                shenpiIV.setBackgroundResource(mIconSelectIds[2]);
                shenpiTV.setTextColor(getResources().getColor(R.color.darkgrey));
                shenpiIV.startAnimation(animationSet);
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_mine:
                mineIV.setBackgroundResource(mIconSelectIds[3]);
                mineTV.setTextColor(getResources().getColor(R.color.darkgrey));
                mineIV.startAnimation(animationSet);
                viewPager.setCurrentItem(3);
                break;
        }
    }


    private long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            // exitTime starts at 0, so the first press always shows the hint and records the time.
            // A second press within 2000 ms, say 1500 ms later, finishes the activity; one 2500 ms
            // later only shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Every back key-down is consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Opens the system screen where installs from this package can be allowed, using request code
     * 1005.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1005);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Returns true to take part in EventBus, which onReceiveEvent relies on for download results.
     */
    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 600 with RESULT_OK is handled. ScanMgr parses the returned data, and a
        // non-empty id opens the group screen; a cancel or an empty id does nothing.
        if (requestCode == 600) {
            if (resultCode == RESULT_OK) {
                 String sbid = ScanMgr.getInstance().parseScanInfo(this, 1040631, data);
                 if (StringUtils.isNotEmpty(sbid)){
                     MainJumpUtils.jumpToMyGroupActivity(this, true,sbid);
                 }
            }
        }
    }
}
