/*
 * Shows short or long toasts through BaseApplication's Context, so callers need no Activity. As
 * with any Toast, callers must be on a thread with a Looper, normally the main thread.
 */
package com.renteto.hs.laowu.utils;

import android.widget.Toast;

import com.cg.baseproject.BaseApplication;

/**
 * Toast 提示（使用 Application 的 Context）
 */
public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
