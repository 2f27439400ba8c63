/*
 * Writes each event as an info line and each error as an error line to Logcat, under one fixed
 * tag.
 */
package com.renteto.hs.laowu.utils;

import android.content.Context;
import android.util.Log;

/**
 * 操作事件记录（只写本地日志）
 */
public class EventUtils {

    private static final String TAG = "EventUtils";

    public static void setEvent(Context context, String event) {
        Log.i(TAG, "event: " + event);
    }

    public static void setError(Context context, String event, String error) {
        Log.e(TAG, "event: " + event + ", error: " + error);
    }
}
