/*
 * Message screen that gets a MessagePresenter from createPresenter and serves as its IMessageView,
 * while its view setup and startup hooks are left empty.
 */
package com.renteto.hs.laowu.app.message;

import android.content.Intent;

import com.renteto.hs.laowu.base.BaseActivity;

/**
 * MVP模式代码模板
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements IMessageView {

    @Override
    protected MessagePresenter createPresenter() {
        // Each activity instance builds its own presenter and hands it to BaseActivity.
        return new MessagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void execute() {
    }
}
