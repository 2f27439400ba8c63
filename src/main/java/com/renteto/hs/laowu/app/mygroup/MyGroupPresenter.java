/*
 * Sends the group requests through RequestBusiness and routes their results to the attached
 * IMyGroupView. Each method wraps a SubscriberOnNextListener in a ProgressSubscriber built with
 * the given context. Every callback checks hasView first, so a detached view receives nothing.
 * Both lookups deliver the entity to requestDataResult and report failures through dealNetError.
 * The join request reports both outcomes through submitSucess.
 */
package com.renteto.hs.laowu.app.mygroup;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

public class MyGroupPresenter extends BasePresenter<IMyGroupView> {
    public void requestData(Context context) {

        // A lookup with no arguments, whose entity arrives in onNext.
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getGroupInfo(),
                new ProgressSubscriber(new SubscriberOnNextListener<GroupEntity>() {

            @Override
            public void onNext(GroupEntity entity) {
                if (hasView()) {
                    getView().requestDataResult(entity);
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                // The base error handling runs first and still runs when no view is attached. Only
                // the view notification depends on hasView.
                super.onError(errorCode, throwable);
                if (hasView()) {
                    getView().dealNetError(errorCode, throwable);
                }
            }
        }, context));
    }

    /**
     * Same flow as requestData, except the serial number is sent as assetCoding to the scan
     * lookup.
     */
    public void requestGroupInfo(Context context, String assetCoding) {

        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getGroupInfoFromScan(assetCoding),
                new ProgressSubscriber(new SubscriberOnNextListener<GroupEntity>() {

            @Override
            public void onNext(GroupEntity entity) {
                if (hasView()) {
                    getView().requestDataResult(entity);
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                super.onError(errorCode, throwable);
                if (hasView()) {
                    getView().dealNetError(errorCode, throwable);
                }
            }
        }, context));
    }

    public void addGroup(Context context, String assetCoding) {

        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().addGroup(assetCoding),
                new ProgressSubscriber(new SubscriberOnNextListener<Object>() {

            // The response body is ignored, so any successful response reports the fixed success
            // message.
            @Override
            public void onNext(Object entity) {
                if (hasView()) {
                    getView().submitSucess(true, "提交成功");
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                if (hasView()) {
                    // The failure text is a fixed prefix followed by the throwable's message,
                    // which the activity shows as a toast. A null message shows as the text null.
                    getView().submitSucess(false, "提交失败：" + throwable.getMessage());
                }
            }
        }, context));
    }
}
