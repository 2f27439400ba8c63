package com.cg.baseproject.view.pickerview.builder;

import android.content.Context;

import com.cg.baseproject.view.pickerview.TimePickerView;
import com.cg.baseproject.view.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Builds a TimePickerView. Defaults: year, month and day columns; range 1900-01-01 .. 2100-12-31;
 * opens on now; shown at the bottom; a tap outside closes it.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar startDate;
    private Calendar endDate;
    private Calendar date;
    private int backgroundColor = 0x60000000;
    private boolean isDialog;
    private boolean outSideCancelable = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Which columns show: year, month, day, hour, minute, second.
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /**
     * First and last date that can be chosen; null keeps that end's default.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * Date the picker opens on.
     */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Colour (ARGB) of the cover around the picker.
     */
    public TimePickerBuilder setBackgroundId(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * true: the picker is shown in the middle of the screen; false: at the bottom.
     */
    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    /**
     * Whether a tap outside the picker closes it.
     */
    public TimePickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, startDate, endDate, date, backgroundColor, isDialog, outSideCancelable);
    }
}
