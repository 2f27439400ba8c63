/*
 * Loads one page of approvals through the shared RequestBusiness API. The result goes to
 * requestDataResult and errors go to dealNetError. Both are delivered only while a view is still
 * attached.
 */
package com.renteto.hs.laowu.app.main.approvefragment.list;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

public class ApproveListPresenter extends BasePresenter<IApproveListView> {

    public void requestData(Context context, final boolean isRefresh, final ApproveListParam param) {
        // A refresh sets page 1. Load-more increments the page in place, so the param remembers
        // the last requested page; for example, 2 becomes 3.
        param.page.pageNum = isRefresh ? 1 : ++param.page.pageNum;
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getApprovalList(param), new ProgressSubscriber<ApproveEntity>(new SubscriberOnNextListener<ApproveEntity>() {
            @Override
            public void onNext(ApproveEntity approveEntity) {
                if(hasView()){
                    getView().requestDataResult(isRefresh,approveEntity);
                }
            }

            @Override
            public void onError(int code, Throwable throwable) {
                super.onError(code, throwable);
                if (hasView()) {
                    getView().dealNetError(code, throwable);
                }
            }
        }, context));
    }


}
