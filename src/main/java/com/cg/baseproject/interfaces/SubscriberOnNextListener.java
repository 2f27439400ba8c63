/*
 * Receives results forwarded by the request subscribers. Subclasses must implement onNext and may
 * override onError, whose default logs and shows a toast.
 */
package com.cg.baseproject.interfaces;

import android.util.Log;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.utils.android.ToastUtils;

/**
 * 请求结果回调：onNext 收到数据；onError 收到错误码(接口 code，网络错误为 -1)和异常
 */
public abstract class SubscriberOnNextListener<T> {

    public abstract void onNext(T t);

    /**
     * 默认处理：记录日志并提示错误信息
     */
    public void onError(int code, Throwable e) {
        String msg = e == null ? null : e.getMessage();
        Log.e("SubscriberOnNext", "onError code=" + code + " msg=" + msg);
        // A null exception or an empty message is still logged, but no toast is shown.
        if (StringUtils.isNotEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }
}
