/*
 * Lazily created singleton holding a stack of live Activities, so the app can finish every page at
 * once. Pages are pushed and removed one at a time, and popAllActivity finishes whatever remains.
 */
package com.cg.baseproject.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时入栈、销毁时出栈
 */
public class ActivityStackManager {

    private static ActivityStackManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityStackManager() {
    }

    /**
     * synchronized so that two threads cannot each create an instance on first use.
     */
    public static synchronized ActivityStackManager getActivityStackManager() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 出栈(不结束页面)
     */
    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束栈中所有页面并清空
     */
    public void popAllActivity() {
        // Snapshots and clears the stack before finishing, so a page that removes itself while
        // finishing does not change the list being iterated.
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
