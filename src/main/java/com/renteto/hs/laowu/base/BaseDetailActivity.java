package com.renteto.hs.laowu.base;

/**
 * 详情类页面的基础Activity（标题栏、返回键、加载/错误/空布局都来自 BaseActivity）.
 */
public abstract class BaseDetailActivity<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * 默认没有需要执行的逻辑，页面按需重写
     */
    @Override
    protected void execute() {
    }
}
