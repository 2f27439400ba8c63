/*
 * Loads one page of contracts for IMyContractView. It sets the page number on the caller's
 * PageParam, subscribes to the getMyContract request through RequestBusiness, and reports the
 * result or the error back to the view if one is still attached.
 */
package com.renteto.hs.laowu.app.mycontract;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.common.base.PageParam;
import com.renteto.hs.laowu.network.RequestBusiness;

public class MyContractPresenter extends BasePresenter<IMyContractView> {

    public void requestData(Context context,final boolean isRefresh, PageParam baseBean) {
        // The caller's object is changed in place, so the counter carries over between calls. For
        // example, a first load sets page 1, two load-mores give 2 then 3, and a refresh puts it
        // back to 1.
        if (isRefresh){
            baseBean.pageNum = 1;
        }else {
            baseBean.pageNum += 1;
        }

        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getMyContract(baseBean),
                new ProgressSubscriber<MyContractEntity>(new SubscriberOnNextListener<MyContractEntity>() {
                    @Override
                    public void onNext(MyContractEntity result) {
                        // The reply is asynchronous, so the view is used only if hasView() still
                        // reports one. isRefresh is final so the callback can read it.
                        if (hasView()){
                            getView().requestDataResult(isRefresh,result);
                        }
                    }

                    @Override
                    public void onError(int resultCode, Throwable e) {
                        // The listener's own error handling runs first. After that, the view gets
                        // the code and exception through dealNetError.
                        super.onError(resultCode, e);
                        if (hasView()){
                            getView().dealNetError(resultCode,e);
                        }
                    }
                },context));
    }
}
