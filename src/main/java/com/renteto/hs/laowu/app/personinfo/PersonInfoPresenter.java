/*
 * Fetches the personal info on each requestData call and hands it to the attached IPersonInfoView.
 * A ProgressSubscriber built with the given context wraps the request.
 */
package com.renteto.hs.laowu.app.personinfo;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

/**
 * 获取个人信息
 */
public class PersonInfoPresenter extends BasePresenter<IPersonInfoView> {

    public void requestData(final Context context) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getPersonInfo(),
                new ProgressSubscriber<>(new SubscriberOnNextListener<PersonInfoEntity>() {
                    @Override
                    public void onNext(PersonInfoEntity personInfo) {
                        // The result arrives on the main thread, possibly after detachView has
                        // run, so a detached page gets nothing.
                        if (hasView())
                            getView().requestDataResult(personInfo);
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        // The base subscriber's error handling runs first; then the page gets the
                        // code and error to react itself.
                        super.onError(code, e);
                        if (hasView())
                            getView().dealNetError(code, e);
                    }
                }, context));
    }
}
