/*
 * Fetches one page of entry/exit records and returns it to the view. It first advances or resets
 * the caller's PageParam, then subscribes through RequestBusiness with a ProgressSubscriber.
 * Results go to requestDataResult and errors go to dealNetError.
 */
package com.renteto.hs.laowu.app.myinandout.list;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.common.base.PageParam;
import com.renteto.hs.laowu.network.RequestBusiness;

public class InAndOutPresneter extends BasePresenter<IInAndOutView> {
    public void requestData(Context context, final boolean isRefresh, PageParam pageParam){
        if (isRefresh){
            // The caller's object is changed in place, so the activity's pageParam keeps this page
            // number for the next call.
            pageParam.pageNum = 1;
        }else {
            pageParam.pageNum++;
        }
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getMyInAndOut(pageParam), new ProgressSubscriber<InAndOutEntity>(new SubscriberOnNextListener<InAndOutEntity>() {
            @Override
            public void onNext(InAndOutEntity inAndOutEntity) {
                // Each callback checks hasView() first, so a response that arrives while no view
                // is attached is dropped.
                if (hasView())
                    getView().requestDataResult(isRefresh,inAndOutEntity);
            }

            @Override
            public void onError(int errorCode,Throwable e) {
                // Base error handling runs before the view's own network-error handling.
                super.onError(errorCode,e);
                if (hasView())getView().dealNetError(errorCode,e);
            }
        },context));
    }
}
