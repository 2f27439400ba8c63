package com.renteto.hs.laowu.base;

import com.cg.baseproject.base.BaseView;

/**
 * 基础Presenter.
 * 注意：detachView(V) 绑定页面，unDetachView() 解除绑定（名字与作用相反，BaseActivity/BaseFragment 按此调用）。
 */
public abstract class BasePresenter<V extends BaseView> {

    private V view;

    /**
     * 绑定页面
     */
    public void detachView(V view) {
        this.view = view;
    }

    /**
     * 解除页面绑定，之后 hasView() 为 false
     */
    public void unDetachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean hasView() {
        return view != null;
    }
}
