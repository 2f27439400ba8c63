/*
 * Fetches one in-and-out record by id and passes the parsed DetailEntity, or the network error, to
 * the attached view. The call goes through a ProgressSubscriber built with the given context.
 */
package com.renteto.hs.laowu.app.myinandout.detail;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

public class IAODetailPresenter extends BasePresenter<IIAODetailView> {

    public void requestData(Context context, String joinLeaveId){
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getMyInAndOutInfo(joinLeaveId), new ProgressSubscriber(new SubscriberOnNextListener<DetailEntity>() {
            @Override
            public void onNext(DetailEntity detailEntity) {
                // The view may be detached by the time the reply arrives, so results are delivered
                // only while one is attached.
                if (hasView()) {
                    getView().requestDataResult(detailEntity);
                }
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                // Runs the listener's default error handling first, then lets the view report the
                // failure.
                super.onError(errorCode, e);
                if (hasView()) {
                    getView().dealNetError(errorCode, e);
                }
            }
        }, context));
    }
}
