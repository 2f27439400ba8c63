/*
 * Dialog builders: a loading dialog built in code and returned unshown for the caller to show and
 * dismiss, and a two-button alert that is shown at once.
 */
package com.cg.baseproject.utils.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 对话框工具
 */
public class DialogUtils {

    /**
     * 创建(不显示)加载对话框：转圈 + 文字
     */
    public static Dialog createProgressDiaolg(Context context, String msg, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels with the screen density; for example, 16 × 2.0 = 32 px on a
        // 2.0-density screen.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setTextSize(14);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(pad, 0, 0, 0);
        layout.addView(textView);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // When cancelable is true the back key can cancel the dialog, but an outside touch never
        // does.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 显示带确定、取消按钮的提示框
     */
    public static Dialog showAlert(Context context, String title, String msg,
                                   String okStr, DialogInterface.OnClickListener okListener,
                                   String cancelStr, DialogInterface.OnClickListener cancelListener) {
        // show() creates and displays the dialog and returns it, so the caller can dismiss it
        // later; either listener may be null, and the button still closes the dialog.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okStr, okListener)
                .setNegativeButton(cancelStr, cancelListener)
                .show();
    }
}
