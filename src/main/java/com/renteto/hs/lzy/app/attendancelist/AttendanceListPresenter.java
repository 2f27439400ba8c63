/*
 * Sends the two attendance requests for the activity: one for the people counts and one for the
 * record list. Each goes through RequestBusiness.toSubscribe with a ProgressSubscriber bound to
 * the given Context. Success is passed to requestPeopleResult or requestListResult, and failure
 * goes to dealNetError with the code and throwable. Both steps happen only while a view is
 * attached.
 */
package com.renteto.hs.lzy.app.attendancelist;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

/**
 * 考勤Presenter
 */
public class AttendanceListPresenter extends BasePresenter<IAttendanceListView> {
    /**
     * 用户数据
     */
    public void requestPeopleData(Context context, ALPeopleParam param) {
        // Fetches the totals that the activity shows in its three tab labels.
        RequestBusiness.getInstance().toSubscribe(
                RequestBusiness.getInstance().getAPI().getALpeople(param),
                new ProgressSubscriber<ALPeopleEntity>(
                        new SubscriberOnNextListener<ALPeopleEntity>() {
                            @Override
                            public void onNext(ALPeopleEntity resultEntity) {
                                // hasView stops results from reaching a view that is no longer
                                // attached.
                                if (hasView()) {
                                    getView().requestPeopleResult(resultEntity);
                                }
                            }

                            @Override
                            public void onError(int code,Throwable throwable) {
                                if (hasView()) {
                                    getView().dealNetError(code, throwable);
                                }
                            }
                        }, context));
    }

    /**
     * Fetches the grouped records for the date and type set in param.
     */
    public void requestListData(Context context, ALDataParam param) {
        RequestBusiness.getInstance().toSubscribe(
                RequestBusiness.getInstance().getAPI().getALData(param),
                new ProgressSubscriber<ALDataEntity>(
                        new SubscriberOnNextListener<ALDataEntity>() {
                            @Override
                            public void onNext(ALDataEntity resultEntity) {
                                if (hasView()) {
                                    getView().requestListResult(resultEntity);
                                }
                            }

                            @Override
                            public void onError(int code,Throwable throwable) {
                                if (hasView()) {
                                    getView().dealNetError(code, throwable);
                                }
                            }
                        }, context));
    }

}
