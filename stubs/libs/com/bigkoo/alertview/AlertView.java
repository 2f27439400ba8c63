// Stand-in for the AlertView library's com.bigkoo.alertview.AlertView as an action sheet: a dialog
// at the bottom of the screen with the title, the message, the destructive entries (red), the other
// entries and the cancel entry. A tap closes it and tells the listener the entry's position
// (destructive entries first, then the others, counted from 0; cancel is -1).
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
    public enum Style {
        ActionSheet
    }

    private static final int CANCELPOSITION = -1;

    private final Dialog dialog;
    private final OnItemClickListener listener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        if (title != null) {
            sheet.addView(text(context, title, 0xFF333333, 16));
        }
        if (msg != null) {
            sheet.addView(text(context, msg, 0xFF666666, 14));
        }
        int position = 0;
        if (destructive != null) {
            for (String item : destructive) {
                sheet.addView(entry(context, item, Color.RED, position++));
            }
        }
        if (others != null) {
            for (String item : others) {
                sheet.addView(entry(context, item, 0xFF333333, position++));
            }
        }
        if (cancel != null) {
            sheet.addView(entry(context, cancel, 0xFF999999, CANCELPOSITION));
        }
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    private View entry(Context context, String item, int color, final int position) {
        TextView view = text(context, item, color, 17);
        view.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onItemClick(AlertView.this, position);
            }
        });
        return view;
    }

    private static TextView text(Context context, String s, int color, int sp) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
