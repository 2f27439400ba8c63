/*
 * Callbacks for the prompt dialog's positive and negative buttons.
 */
package com.cg.baseproject.dialog.listener;

/**
 * 提示框按钮回调
 */
public abstract class DialogUIListener {

    public abstract void onPositive();

    public abstract void onNegative();
}
