/*
 * Stores the application Context in a static field during onCreate; getContext returns it, and
 * returns null until onCreate has run.
 */
package com.cg.baseproject;

import android.app.Application;
import android.content.Context;

/**
 * 基础Application：保存应用级Context，供无Context参数的工具类使用
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
