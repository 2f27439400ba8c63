/*
 * Sends an ApproveParam to the submitApproval API and reports the outcome to the view as a flag
 * plus a message.
 */
package com.renteto.hs.laowu.app.main.approvefragment.approve;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

/**
 * @des 审核结果提交
 */
public class ApprovePresenter extends BasePresenter<IApproveView> {

    public void submitApproval(Context context, ApproveParam param){
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().
                submitApproval(param),new ProgressSubscriber(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object resoult) {
                // The view is called only while hasView() is true; otherwise the result is
                // dropped.
                if(hasView()){
                    getView().submitSucess(true,"提交成功");
                }

            }

            @Override
            public void onError(int where, Throwable e) {
                if(hasView()) {
                    // Java string concatenation turns a null exception message into "提交失败：null".
                    getView().submitSucess(false, "提交失败："+e.getMessage());
                }

            }
        },context));

    }

}
