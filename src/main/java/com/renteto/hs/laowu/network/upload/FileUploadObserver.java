/*
 * Turns RxJava's Observer into upload callbacks. Each onNext becomes onUpLoadSuccess and onError
 * becomes onUpLoadFail, while onSubscribe and onComplete do nothing. onProgress is never called
 * from this class; ProgressRequestBody in RetrofitClient calls it.
 */
package com.renteto.hs.laowu.network.upload;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 文件上传的回调：成功、失败和上传进度（0-100，主线程）.
 */
public abstract class FileUploadObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable e);

    public abstract void onProgress(int progress);
}
