/*
 * Declares the callbacks a page implements so request code can report errors, loading state, empty
 * results and short messages back to it.
 */
package com.cg.baseproject.base;

/**
 * 页面(View)层的基础接口，由BaseActivity/BaseFragment实现
 */
public interface BaseView {

    /**
     * 处理网络错误：3004/3006 为登录失效，其他显示错误布局
     */
    void dealNetError(int errorCode, Throwable e);

    void showError(String... error);

    void showLoading();

    void dismissLoading();

    void showEmpty(String... msg);

    void showMsg(String msg);
}
