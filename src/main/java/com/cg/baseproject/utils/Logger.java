/*
 * Error logging that writes a null message as the text "null".
 */
package com.cg.baseproject.utils;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
