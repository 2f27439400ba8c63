/*
 * RxJava Observer that forwards items to a SubscriberOnNextListener and maps errors to a code: the
 * ApiException's code, or -1 for any other exception. It shows no UI and ignores subscription and
 * completion.
 */
package com.cg.baseproject.request.retrofit.subscriber;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 不带加载框的订阅者：数据交给 listener.onNext，错误转成 listener.onError(code, e)
 */
public class CustomSubscriber<T> implements Observer<T> {

    private SubscriberOnNextListener<T> mSubscriberOnNextListener;

    public CustomSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
    }

    /**
     * The Disposable is not kept, so this subscriber cannot cancel the request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mSubscriberOnNextListener != null) {
            // For example, ApiException(500, "x") gives onError(500, e), and a timeout exception
            // gives onError(-1, e).
            mSubscriberOnNextListener.onError(e instanceof ApiException ? ((ApiException) e).code : -1, e);
        }
    }

    @Override
    public void onComplete() {
    }
}
