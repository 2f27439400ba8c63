/*
 * Subclasses supply a layout, an optional presenter and two setup hooks. The base class owns the
 * ButterKnife binding, the presenter attachment and the EventBus registration. The presenter
 * object is created once and kept when the view is rebuilt, but it is attached in each
 * onCreateView and detached in onDestroyView, so results arriving without a view are dropped by
 * hasView(). Status calls go to the host only when it is a BaseActivity.
 */
package com.renteto.hs.laowu.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cg.baseproject.base.BaseView;
import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.laowu.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础Fragment.
 * onCreateView: 加载 getLayoutId() → ButterKnife 绑定 → 绑定 Presenter → 注册 EventBus → initView() → requestData()。
 * 页面提示（网络错误、加载条、错误/空布局）交给所在的 BaseActivity 处理。
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    private Unbinder unbinder;
    private T presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // 子类在 initView 中直接使用 @BindView 的控件，所以先绑定
        unbinder = ButterKnife.bind(this, rootView);
        // Only the first view creates a presenter; a rebuilt view reuses the same instance.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            presenter.attachView(this);
        }
        // The isRegistered check avoids EventBus throwing on a second registration when the view
        // is rebuilt.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        requestData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if isUseEventBus() still returns what it returned at registration,
        // which is why the value must stay constant.
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 在 onDestroy 之后解绑，子类的 onDestroy 里还能用到绑定的控件（如地图）
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public T getPresenter() {
        return presenter;
    }

    /**
     * 是否注册 EventBus，每次调用须返回相同的值
     */
    public boolean isUseEventBus() {
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    /**
     * 初始化界面（控件已绑定）
     */
    protected abstract void initView();

    /**
     * 请求/填充页面数据，在 initView 之后调用
     */
    protected abstract void requestData();

    private BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        // Null when detached or hosted by another activity type; the show methods below then fall
        // back to a toast or do nothing.
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    @Override
    public void dealNetError(int errorCode, Throwable e) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.dealNetError(errorCode, e);
            return;
        }
        //登录失效或未登录
        if (errorCode == 3004 || errorCode == 3006) {
            // Clears the activity stack and the login flag before opening the login page; with no
            // attached activity, only the toast appears.
            ActivityStackManager.getActivityStackManager().popAllActivity();
            UserMgr.getInstance().setIsLogin(false);
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
            ToastUtils.showShort("登陆失效，请重新登陆~");
        } else {
            // A null message from e shows as "null" inside the text.
            showError("错误信息（" + e.getMessage() + "），点击刷新");
        }
    }

    @Override
    public void showError(String... error) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showError(error);
        } else if (error != null && error.length > 0) {
            ToastUtils.showShort(StringUtils.nullToEmpty(error[0]));
        }
    }

    @Override
    public void showLoading() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showLoading();
        }
    }

    @Override
    public void dismissLoading() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.dismissLoading();
        }
    }

    @Override
    public void showEmpty(String... msg) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showEmpty(msg);
        }
    }

    @Override
    public void showMsg(String msg) {
        // Always a toast, never forwarded to the host activity.
        ToastUtils.showShort(StringUtils.nullToEmpty(msg));
    }
}
