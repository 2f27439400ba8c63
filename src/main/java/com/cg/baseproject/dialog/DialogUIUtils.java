/*
 * Builds AlertDialogs without showing them: a two-button prompt and a list picker pinned to the
 * bottom of the screen. Each forwards button or item clicks to an optional listener and skips the
 * callback when the listener is null. Both apply the caller's back-key and outside-touch cancel
 * flags before returning the dialog.
 */
package com.cg.baseproject.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;

import com.cg.baseproject.dialog.bean.TieBean;
import com.cg.baseproject.dialog.listener.DialogUIItemListener;
import com.cg.baseproject.dialog.listener.DialogUIListener;

import java.util.List;

/**
 * 对话框：返回创建好的对话框，调用方 show()
 */
public class DialogUIUtils {

    /**
     * 提示框：确定 → onPositive，取消 → onNegative
     */
    public static Dialog showMdAlert(Context context, CharSequence title, CharSequence msg,
                                     boolean cancelable, boolean outsideTouchable, final DialogUIListener listener) {
        // The button labels are fixed; either button runs its listener callback and then the
        // dialog closes itself.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onPositive();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onNegative();
                        }
                    }
                })
                .create();
        // Back-key cancel and outside-touch cancel are set separately; a cancel closes the dialog
        // without calling onPositive or onNegative.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return dialog;
    }

    /**
     * 底部选择框：竖直列表显示各项的文字，点击某项 → onItemClick(文字, 位置)；底部“取消” → onBottomBtnClick
     */
    public static Dialog showMdBottomSheet(Context context, boolean isVertical, CharSequence title,
                                           final List<TieBean> datas, int columnsNum,
                                           boolean cancelable, boolean outsideTouchable,
                                           final DialogUIItemListener listener) {
        // Copies each TieBean's title into an array in list order, so the click index which maps
        // straight back to datas.get(which).
        final CharSequence[] items = new CharSequence[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            items[i] = datas.get(i).getTitle();
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // Passes the shown text and its index; for example, tapping the second
                            // row of [Camera, Album] gives ("Album", 1).
                            listener.onItemClick(items[which], which);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // Only this bottom button reaches onBottomBtnClick; a back-key or
                            // outside-touch cancel does not.
                            listener.onBottomBtnClick();
                        }
                    }
                })
                .create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        // getWindow can be null, so the gravity is set only when a window exists; Gravity.BOTTOM
        // places the dialog at the screen's bottom edge.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }
}
