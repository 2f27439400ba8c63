/*
 * Holds at most one page between attachView and detachView. Callers check hasView() before
 * getView(), since the view is null outside that span.
 */
package com.renteto.hs.laowu.base;

import com.cg.baseproject.base.BaseView;

/**
 * 基础Presenter.
 */
public abstract class BasePresenter<V extends BaseView> {

    private V view;

    /**
     * 绑定页面
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * 解除页面绑定，之后 hasView() 为 false
     */
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean hasView() {
        return view != null;
    }
}
