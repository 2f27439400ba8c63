/*
 * Callbacks for the list picker: a chosen row, or its bottom button.
 */
package com.cg.baseproject.dialog.listener;

/**
 * 选择框回调：选中某项，或点了底部按钮(取消)
 */
public abstract class DialogUIItemListener {

    public abstract void onItemClick(CharSequence text, int position);

    public abstract void onBottomBtnClick();
}
