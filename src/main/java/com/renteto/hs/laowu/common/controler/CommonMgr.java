/*
 * A lazily created, process-wide singleton for shared file chores. deleteImg removes the upload
 * image folder and zip off the main thread, then reports back on the main thread.
 */
package com.renteto.hs.laowu.common.controler;

import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 公共操作
 */
public class CommonMgr {

    private static CommonMgr commonMgr;

    private CommonMgr() {
    }

    /**
     * Synchronized so that two threads calling at once get the same instance.
     */
    public synchronized static CommonMgr getInstance() {
        if (commonMgr == null) {
            commonMgr = new CommonMgr();
        }
        return commonMgr;
    }

    /**
     * 删除上传用的本地临时图片（压缩前的图片目录和压缩包），在io线程执行，完成后在主线程回调 true
     */
    public void deleteImg(Observer<Boolean> observer) {
        Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // An exception thrown here goes to the observer's onError instead of
                        // onNext. The delete results are not checked, so true means the attempt
                        // ran, not that both paths are gone.
                        FileUtils.deleteFile(AppConfig.upLoadImgPath);
                        FileUtils.deleteFile(AppConfig.upLoadImgZip);
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
