/*
 * Fetches the manager's identity details and reports them to the attached IPersonInfoView.
 * requestData subscribes to getPMPersonInfo through RequestBusiness, using a ProgressSubscriber
 * bound to the given Context. Each callback checks hasView first, because the view may have
 * detached before the reply arrives.
 */
package com.renteto.hs.pm.app.personinfo;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

public class PersonInfoPresenter extends BasePresenter<IPersonInfoView> {


    public void requestData(final Context context) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getPMPersonInfo(),
                new ProgressSubscriber(new SubscriberOnNextListener<PMPersonInfoEntity>() {
                    @Override
                    public void onNext(PMPersonInfoEntity personInfo) {
                        if (hasView())
                            getView().requestDataResult(personInfo);
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        // The base error handling runs before the view is told, and it still runs
                        // when no view is attached.
                        super.onError(code, e);
                        if (hasView())
                            getView().dealNetError(code, e);
                    }

                }, context));

    }
}
