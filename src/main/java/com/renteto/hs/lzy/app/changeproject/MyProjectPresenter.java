/*
 * Fetches the organ and project list over the network and passes the result or the error back to
 * the attached IMyProjectView.
 */
package com.renteto.hs.lzy.app.changeproject;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

public class MyProjectPresenter extends BasePresenter<IMyProjectView> {


    public void requestData(Context context) {
        // The request runs through a ProgressSubscriber built with the caller's context, which
        // receives the callbacks below.
        RequestBusiness.getInstance().toSubscribe(
                RequestBusiness.getInstance().getAPI().getLZYProjectInfo(),
                new ProgressSubscriber<>(new SubscriberOnNextListener<LzyProejctEntity>() {
                    @Override
                    public void onNext(LzyProejctEntity result) {
                        // Both callbacks check hasView, so a response that arrives after the view
                        // is detached is dropped rather than delivered.
                        if (hasView()) {
                            getView().requestProjectResult(result);
                        }
                    }

                    @Override
                    public void onError(int method, Throwable e) {
                        if (hasView()) {
                            getView().dealNetError(method, e);
                        }
                    }
                }, context));
    }
}
