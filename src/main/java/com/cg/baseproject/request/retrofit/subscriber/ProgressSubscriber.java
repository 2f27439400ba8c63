/*
 * Ties a loading dialog to the life of one request. onSubscribe opens it, and onComplete or
 * onError closes it. Items pass straight to the listener, and errors map to the ApiException code
 * or -1. The dialog is built lazily on the first show and dropped after each close, so the field
 * is null whenever no dialog is up.
 */
package com.cg.baseproject.request.retrofit.subscriber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.exception.ApiException;
import com.cg.baseproject.utils.android.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 带加载框的订阅者：请求开始时在 context(Activity) 上显示加载框，完成或出错时关闭；
 * 数据交给 listener.onNext，错误转成 listener.onError(code, e)
 */
public class ProgressSubscriber<T> implements Observer<T> {

    private SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private Context context;
    private Dialog progressDialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
    }

    private void showProgressDialog() {
        // 只有在还存活的 Activity 上才能显示对话框
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return;
        }
        // Reuses one dialog per subscriber; the dialog is cancelable, so the back key can close it
        // while the request keeps running.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDiaolg(context, "加载中...", true);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()
                && !((Activity) context).isDestroyed()) {
            progressDialog.dismiss();
        }
        // Cleared even when nothing was shown, so a later showProgressDialog builds a fresh
        // dialog.
        progressDialog = null;
    }

    @Override
    public void onSubscribe(Disposable d) {
        showProgressDialog();
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is closed first, so the loading dialog is already gone when the listener
        // reacts to the error.
        dismissProgressDialog();
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onError(e instanceof ApiException ? ((ApiException) e).code : -1, e);
        }
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }
}
