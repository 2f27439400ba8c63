/*
 * Base for the app's pages. Its onCreate runs a fixed sequence: getData, activity-stack
 * registration, portrait lock, layout, header padding, presenter attach, optional EventBus
 * registration, then initView and execute. setContentView wraps every page layout in a shared
 * frame that holds a title bar, a loading bar, and error and empty views. Presenters report back
 * through the BaseView methods implemented here. onDestroy undoes the stack entry, the view
 * bindings, EventBus, the presenter and any open loading dialog.
 */
package com.renteto.hs.laowu.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.cg.baseproject.base.BaseView;
import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.utils.android.DialogUtils;
import com.cg.baseproject.utils.android.StatusBarUtil;
import com.cg.baseproject.utils.android.ToastUtils;
import com.cg.baseproject.view.view.progress.ProgressBarLayout;
import com.umeng.message.PushAgent;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础Activity页面.
 */
public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity implements BaseView{

    private static final String TAG = "BaseActivity";
    /**
     * Replaced by each setContentView call, so only the last binding is unbound in onDestroy.
     */
    Unbinder unbinder;
    private Dialog mProgressDialog;
    private Dialog mProgressDialogCancle;
    private ProgressBarLayout mLoadingBar;
    private RelativeLayout errorLayout;
    private RelativeLayout emptyLayout;
    private FrameLayout mFraLayoutContent;
    private RelativeLayout mRelLayoutBase;
    private TextView titleTV;
    //头部布局
    private View mFraLayoutHeadView;
    private TextView menuTV;
    private ImageView menuIV;
    private View backView;
    private TextView errorTV;
    private TextView emptyTV;

    /**
     * Stays null when createPresenter returns null; cleared in onDestroy after detaching.
     */
    private T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before any layout is set, so subclasses cannot touch views in getData. A page
        // that returns false finishes with every view field still null.
        if (!getData(getIntent())) {
            Toast.makeText(getApplicationContext(), "无数据", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        //添加管理
        ActivityStackManager.getActivityStackManager().pushActivity(this);
        // Any requested orientation other than landscape becomes portrait.
        if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }
        //设置布局
        setContentView(getLayoutId());
        // Depends on setContentView above having assigned mFraLayoutHeadView; the header is pushed
        // down by the status bar height on API 19 and up.
        if (Build.VERSION.SDK_INT >= 19) {
            mFraLayoutHeadView.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        // The presenter is created after the layout, so a view is fully built when it attaches.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // isUseEventBus must give the same answer here and in onDestroy, since registering and
        // unregistering both depend on it.
        if(isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        // 初始化界面
        initView();
        // 执行
        execute();
        //appStart计算启动次数统计
        PushAgent.getInstance(this).onAppStart();
    }

    public T getPresenter() {
        return presenter;
    }

    protected void setTitleStyle(){
    }

    @Override
    public void dealNetError(int errorCode, Throwable e) {
        //登录失效或未登录
        if(errorCode==3004||errorCode==3006){
            // Codes 3004 and 3006 mean the login is no longer valid: every stacked activity is
            // closed, the user is marked logged out, and the login page is opened. Any other code
            // shows the error layout with e's message; tapping that layout reruns execute.
            ActivityStackManager.getActivityStackManager().popAllActivity();
            UserMgr.getInstance().setIsLogin(false);
            startActivity(new Intent(this,LoginActivity.class));
            ToastUtils.showShort("登陆失效，请重新登陆~");
        }else {
            showError("错误信息（"+e.getMessage()+"），点击刷新");
        }
    }

    /**
     * 套上基础布局（标题栏、加载条、错误和空布局），再把页面布局加载进内容容器
     * @param layoutResID 页面布局
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void setContentView(int layoutResID) {
        // The page's own layout never replaces the base frame; it is inflated into
        // fraLayoutContent further down.
        super.setContentView(R.layout.activity_base);
        mRelLayoutBase = (RelativeLayout) findViewById(R.id.relLayoutBase);
        mFraLayoutContent = (FrameLayout) findViewById(R.id.fraLayoutContent);
        mFraLayoutHeadView = findViewById(R.id.fraLayoutHeadView);
        backView = findViewById(R.id.tv_base_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTV = (TextView) findViewById(R.id.tv_tab_title);
        titleTV.setSelected(true);
        menuTV = (TextView) findViewById(R.id.tv_menu);
        menuIV = (ImageView) findViewById(R.id.iv_menu);
        // Inflated with attachToRoot true, so the page's views become children of the content
        // frame.
        LayoutInflater.from(this).inflate(layoutResID, mFraLayoutContent, true);
        //初始化进度条
        mLoadingBar = (ProgressBarLayout) findViewById(R.id.load_bar_layout);
        errorLayout = (RelativeLayout) findViewById(R.id.errorLayout);
        // errorTV and emptyTV are looked up inside their own layouts, not in the whole window.
        errorTV = (TextView) errorLayout.findViewById(R.id.reset_textView);
        emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
        emptyTV = (TextView) emptyLayout.findViewById(R.id.tvEmtyHit);
        menuTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick();
            }
        });
        menuIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick();
            }
        });
        //点击错误布局重新执行
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                execute();
            }
        });

        // Binding comes last so that @BindView fields in subclasses find views from the inflated
        // page layout.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // These overloads skip the base frame, so the title bar, loading bar, error and empty
        // fields are not assigned through them.
        super.setContentView(view, params);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void showError(String...error) {
        errorLayout.setVisibility(View.VISIBLE);
        // Only the first string is used; a null first entry goes through nullToBar. With no
        // arguments the previous text stays.
        if (error != null && error.length > 0) {
            errorTV.setText(StringUtils.nullToBar(error[0]));
        }
    }

    /**
     * 头部菜单的点击事件
     */
    public void onMenuClick() {

    }

    /**
     * 显示加载条
     */
    @Override
    public void showLoading() {
        showLoadingBar(false);
    }

    /**
     * 显示加载条
     * @param cover 为真时背景透明，为假时使用页面背景色
     */
    public void showLoadingBar(boolean cover) {
        // cover true sets color 0, a transparent background over the page; false paints the
        // main_bg color over it.
        mLoadingBar.setBackgroundColor(cover ? 0 : getResources().getColor(R.color.main_bg));
        mLoadingBar.show();
    }

    /**
     * @return true为显示，false为隐藏
     */
    public boolean isLoadingBarShow() {
        return mLoadingBar.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏加载条
     */
    @Override
    public void dismissLoading() {
        mLoadingBar.hide();
    }

    /**
     * 设置标题并显示标题栏
     * @param titleString 标题字符串
     */
    public void setTitleString(String titleString) {
        // The header is made visible even when the title is empty.
        if (StringUtils.isEmpty(titleString)) {
            titleTV.setText("");
        }
        mFraLayoutHeadView.setVisibility(View.VISIBLE);
        titleTV.setText(titleString);
    }

    /**
     * 显示底部选择菜单
     * @param title 标题字符串
     * @param message 消息字符串
     * @param items 选项
     * @return 显示出的AlertView
     */
    protected AlertView showActionSheet(String title, String message, String[] items, OnItemClickListener itemClickListener) {
        AlertView actionSheet = new AlertView(title, message, "取消", null, items,this, AlertView.Style.ActionSheet, itemClickListener);
        actionSheet.show();
        return actionSheet;
    }

    /**
     * 设置标题栏的可见性
     * @param visibility 可见性
     */
    public void setTitleVisible(int visibility) {
        mFraLayoutHeadView.setVisibility(visibility);
    }

    /**
     * 隐藏返回键
     */
    public void hideBack() {
        backView.setVisibility(View.GONE);
    }

    /**
     * 设置返回键事件
     * @param onClickListener 回调接口
     */
    public void setBackClick(View.OnClickListener onClickListener) {
        backView.setOnClickListener(onClickListener);
    }

    /**
     * 设置标题栏右边的菜单文字
     * @param menuString 菜单字符串
     */
    public void setMenuString(String menuString) {
        // Besides the text, this makes the header visible and, through setMenuVisible(true), also
        // shows the menu icon.
        if (StringUtils.isEmpty(menuString)) {
            menuTV.setText("");
        }
        mFraLayoutHeadView.setVisibility(View.VISIBLE);
        setMenuVisible(true);
        menuTV.setText(menuString);
    }

    /**
     * 设置标题栏右边的菜单图标
     * @param resid 图标资源id
     */
    public void setMenuSrc(int resid) {
        menuIV.setImageResource(resid);
        menuIV.setVisibility(View.VISIBLE);
    }

    /**
     * 标题栏右边的菜单图标和文字的可见性
     * @param visible 是否可见
     */
    public void setMenuVisible(boolean visible) {
        menuTV.setVisibility(visible ? View.VISIBLE : View.GONE);
        menuIV.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 隐藏错误布局
     */
    protected void hideErrorLayout() {
        errorLayout.setVisibility(View.GONE);
    }

    protected RelativeLayout getErrorLayout() {
        return this.errorLayout;
    }

    /**
     * 显示可取消的加载对话框
     */
    protected void showLoadingDialogCancle() {
        // The dialog is made once and reused; the isShowing check keeps repeated calls from
        // showing it again.
        if (mProgressDialogCancle == null) {
            mProgressDialogCancle = DialogUtils.createProgressDiaolg(this, "加载中...", true);
        }
        if(!mProgressDialogCancle.isShowing()) {
            mProgressDialogCancle.show();
        }
    }

    /**
     * 关闭可取消的加载对话框
     */
    protected void hideLoadingDialogCancle() {
        // Hiding creates the dialog if it does not exist yet, so isShowing can always be checked.
        if (mProgressDialogCancle == null) {
            mProgressDialogCancle = DialogUtils.createProgressDiaolg(this, "加载中...", true);
        }
        if(mProgressDialogCancle.isShowing()) {
            mProgressDialogCancle.dismiss();
        }
    }

    @Override
    public void showEmpty(String... msg) {
        emptyLayout.setVisibility(View.VISIBLE);
        // With no message, a default placeholder text is shown; a null first message becomes an
        // empty string.
        if(msg!=null&&msg.length>0){
            emptyTV.setText(StringUtils.nullToEmpty(msg[0]));
        }else{
            emptyTV.setText("空空如也");
        }
    }
    public void hideEmptyLayout(){
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 显示不可取消的加载对话框
     */
    protected void showLoadingDialog() {
        // Same reuse pattern as the cancelable dialog, but created with false as the third
        // argument.
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtils.createProgressDiaolg(this, "加载中...", false);
        }
        if(!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 关闭不可取消的加载对话框
     */
    protected void hideLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtils.createProgressDiaolg(this, "加载中...", false);
        }
        if(mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    protected abstract boolean getData(Intent in);

    /**
     * 初始化界面
     */
    protected abstract void initView();

    /**
     * 执行页面逻辑，点击错误布局时会再次调用
     */
    protected abstract void execute();


    /**
     * 描述:容器View
     */
    public View getmFraLayoutContent() {
        return mFraLayoutContent;
    }

    /**
     * @param activity
     * @param cls      功能描述：跳转页面
     */
    public static void skipAnotherActivity(Activity activity,
                                           Class<? extends Activity> cls) {
        // The calling activity is finished right after the new one starts, so Back does not return
        // to it.
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG,"--->onDestroy()");
        // Cleanup follows onCreate in reverse: stack entry, view bindings, EventBus, presenter,
        // then any dialog still showing.
        ActivityStackManager.getActivityStackManager().popActivity(this);
        if(unbinder!=null){
            unbinder.unbind();
        }
        if(isUseEventBus()) {//判断是否注册event
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // A loading dialog still showing would outlive its window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mProgressDialogCancle != null && mProgressDialogCancle.isShowing()) {
            mProgressDialogCancle.dismiss();
        }
    }

    /**
     * Override to return true for onCreate to register with EventBus and onDestroy to unregister.
     */
    public boolean isUseEventBus(){
        return false;
    }

    public void showDialog(String title, String msg, String okbtStr, DialogInterface.OnClickListener clickListenerOk, String cancelStr, DialogInterface.OnClickListener clickListenerCancel) {
        // Nothing is shown once the activity is destroyed.
        if (isDestroyed()) {
            return;
        }
        DialogUtils.showAlert(this, title, msg, okbtStr, clickListenerOk,cancelStr,clickListenerCancel);
    }

    public void showDialog(String title, String msg, DialogInterface.OnClickListener clickListenerOK) {
        // The defaults are OK and Cancel labels; the Cancel listener takes no action of its own.
        showDialog(title, msg, "确定", clickListenerOK, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }
    /**
     * popAllActivity runs first, then System.exit(0) ends the whole process, so nothing after this
     * call runs.
     */
    public void exitApp(){
        //关闭所有Activity
        ActivityStackManager.getActivityStackManager().popAllActivity();
        //退出进程
        System.exit(0);
    }
    /**
     * 显示信息
     * @param msg
     */
    @Override
    public void showMsg(String msg) {
        // A null message is shown as an empty short toast.
        ToastUtils.showShort(StringUtils.nullToEmpty(msg));
    }
}
