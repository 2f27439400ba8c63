/*
 * Sends the two education list requests and routes each response or error back to the attached
 * IEducationListView. Both calls go through RequestBusiness with a ProgressSubscriber built on the
 * passed context. Every callback first checks hasView, so a result that arrives after the view
 * detaches is dropped.
 */
package com.renteto.hs.lzy.app.educationlist;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

public class EducationListPresenter extends BasePresenter<IEducationListView> {

    /** 安全教育数据 */
    public void requestPeopleData(Context mContext, ELPeopleParam param) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getELpeople(param), new
                ProgressSubscriber<ELPeopleEntity>(new SubscriberOnNextListener<ELPeopleEntity>() {
                    @Override
                    public void onNext(ELPeopleEntity result) {
                        // The result is passed on as received, null included; requestPeopleResult
                        // on the screen skips a null result.
                        if (hasView()) {
                            getView().requestPeopleResult(result);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (hasView()) {
                            // Errors are handed to the view's shared dealNetError together with
                            // the code supplied by the subscriber.
                            getView().dealNetError(code, e);
                        }
                    }
                }, mContext));
    }

    /**
     * Called for the first load, for each tab change and for each pull-to-refresh, in every case
     * with the activity's single ELDataParam.
     */
    public void requestListData(Context mContext, ELDataParam param) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getELData(param), new
                ProgressSubscriber<ELDataEntity>(new SubscriberOnNextListener<ELDataEntity>() {
                    @Override
                    public void onNext(ELDataEntity result) {
                        if (hasView()) {
                            getView().requestListResult(result);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (hasView()) {
                            getView().dealNetError(code, e);
                        }
                    }
                }, mContext));
    }

}
