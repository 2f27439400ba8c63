package com.renteto.hs.laowu.base;

/**
 * 带标题栏菜单（setTitleString / setMenuString / onMenuClick）的基础Activity，不需要 Presenter 类型.
 */
public abstract class ToolbarActivity extends BaseActivity<BasePresenter> {
}
