package com.cg.baseproject.view.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Confirmed choice of a TimePickerView; v is the view given to show(View), or null.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
