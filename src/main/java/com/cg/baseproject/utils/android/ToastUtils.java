/*
 * Shows a short toast through BaseApplication.getContext(), so the caller does not pass a Context.
 */
package com.cg.baseproject.utils.android;

import android.widget.Toast;

import com.cg.baseproject.BaseApplication;

/**
 * Toast 工具
 */
public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
