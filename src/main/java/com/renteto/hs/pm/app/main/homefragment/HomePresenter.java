/*
 * Requests a given date's attendance records and sign history through the shared RequestBusiness
 * API. Each request is wrapped in a ProgressSubscriber bound to the caller's context. Successful
 * results go to the attached IHomeView.
 */
package com.renteto.hs.pm.app.main.homefragment;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

import java.util.List;

public class HomePresenter extends BasePresenter<IHomeView> {

    public void requestAttendanceData(Context context, String date) {
        RequestBusiness.getInstance().toSubscribe(
                RequestBusiness.getInstance().getAPI().getPMAttendanceRocord(date)
                , new ProgressSubscriber<>(new SubscriberOnNextListener<List<PMAttendanceEntity>>() {
                    @Override
                    public void onNext(List<PMAttendanceEntity> entity) {
                        // The response can arrive after the view has detached, so the result is
                        // dropped unless a view is still attached.
                        if (hasView()) {
                            getView().requestAttendanceResult(entity);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        // Failures only get the listener's default handling, and the view is never
                        // told, so it receives no result for a failed request.
                        super.onError(code, e);
                    }
                }, context));
    }

    /**
     * Follows the same flow as the attendance request, but delivers one PMSignHistoryEntity that
     * holds the records.
     */
    public void requestSignHistory(Context context, String date) {
        RequestBusiness.getInstance().toSubscribe(
                RequestBusiness.getInstance().getAPI().getPMSignHistory(date)
                , new ProgressSubscriber<>(new SubscriberOnNextListener<PMSignHistoryEntity>() {
                    @Override
                    public void onNext(PMSignHistoryEntity entity) {
                        if (hasView()) {
                            getView().requestSignHistoryResult(entity);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        super.onError(code, e);
                    }
                }, context));
    }
}
