/*
 * Fetches one approval record by combinationId and passes it to the detail view. On failure it
 * passes the error code and throwable to the view's dealNetError.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

/**
 * @des  申请详情（待审批详情，审批完成详情，审批中详情，申请人是自己的详情）
 */
public class ApproveDetailPresenter extends BasePresenter<IApproveDetailView> {

    public void getAppealDetail(Context context, String combinationId){
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().
                getAppealDetail(combinationId),new ProgressSubscriber(new SubscriberOnNextListener<ApproveDetailEntity>() {
            @Override
            public void onNext(ApproveDetailEntity resoult) {
                if(hasView()){
                    // The reply is forwarded even if null; requestDataResult ignores a null
                    // entity.
                    getView().requestDataResult(resoult);
                }

            }

            @Override
            public void onError(int code, Throwable e) {
                // The listener's own error handling runs first, then the view's, and the view's
                // only while hasView() is true.
                super.onError(code, e);
                if(hasView()){
                    getView().dealNetError(code,e);
                }

            }
        },context));

    }


}
