/*
 * Fetches the profile and forwards it to the attached view. getPersonInfo subscribes to the
 * getLZYInfo call through RequestBusiness, using a ProgressSubscriber bound to the given context.
 * onNext delivers the entity only while a view is still attached.
 */
package com.renteto.hs.lzy.app.personinfo;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

public class LzyPersonInfoPresenter extends BasePresenter<ILzyPersonInfoView> {


    public void getPersonInfo(Context context) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getLZYInfo(), new ProgressSubscriber<LzyPersonInfoEntity>(new SubscriberOnNextListener<LzyPersonInfoEntity>() {

            @Override
            public void onNext(LzyPersonInfoEntity data) {
                // The response can arrive after the screen has gone, and hasView stops the call to
                // a detached view.
                if (hasView()) {
                    getView().getPersonInfoResult(data);
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                // Errors get only the default handling. The view gets no callback, so its text
                // stays as it was.
                super.onError(errorCode, throwable);
            }
        }, context));
    }
}
