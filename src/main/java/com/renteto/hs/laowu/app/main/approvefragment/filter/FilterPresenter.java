/*
 * Fetches approval types for the filter screen and passes either the result or the error to the
 * attached IFilterView.
 */
package com.renteto.hs.laowu.app.main.approvefragment.filter;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

public class FilterPresenter extends BasePresenter<IFilterView> {

    public void getApprovalType(final Context context){
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getApprovalType(), new ProgressSubscriber(new SubscriberOnNextListener<FilterEntity>() {
            @Override
            public void onNext(FilterEntity entity) {
                // hasView guards both callbacks, so a response that arrives when no view is
                // attached is dropped.
                if(hasView()){
                    getView().requestDataResult(entity);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                // The base onError runs first, and only then is the view told through
                // dealNetError.
                super.onError(code, e);
                if(hasView()){
                    getView().dealNetError(code,e);
                }
            }
        },context));
    }
}
