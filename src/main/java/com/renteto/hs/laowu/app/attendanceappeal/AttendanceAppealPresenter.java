/*
 * Runs the attendance appeal page's two network calls through RequestBusiness: fetching the appeal
 * types and submitting an appeal. Each result reaches the attached view only while hasView()
 * holds, so a response that arrives after the page has gone is dropped. The two error paths
 * differ: a type failure always goes to dealNetError, while a submit failure goes there only for
 * the listed codes.
 */
package com.renteto.hs.laowu.app.attendanceappeal;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

/**
 * 考勤申诉：获取申诉类型、提交申诉
 */
public class AttendanceAppealPresenter extends BasePresenter<IAttendanceAppealView> {

    public void requestAppealType(Context context) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getAttendanceAppealType(),
                new ProgressSubscriber<>(new SubscriberOnNextListener<AppealEntity>() {
                    @Override
                    public void onNext(AppealEntity entity) {
                        if (hasView()) {
                            getView().requestAppealTypeResult(entity);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        // The listener's default onError runs first. requestAppealTypeResult is
                        // not called, so typeList keeps its earlier contents.
                        super.onError(code, e);
                        if (hasView()) {
                            getView().dealNetError(code, e);
                        }
                    }
                }, context));
    }

    public void appeal(Context context, AppealParam param) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().appealAttendance(param),
                new ProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object result) {
                        if (hasView()) {
                            // The response body is ignored; any successful emission counts as
                            // success and closes the page.
                            getView().submitSucess(true, "提交成功");
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (!hasView()) {
                            return;
                        }
                        //登录失效交给页面处理
                        if (code == 3004 || code == 3006) {
                            getView().dealNetError(code, e);
                        } else {
                            // Any other code becomes a toast through submitSucess(false, …) and
                            // leaves the page open. For example, a failure whose message is
                            // "timeout" shows "提交失败：timeout".
                            getView().submitSucess(false, "提交失败：" + e.getMessage());
                        }
                    }
                }, context));
    }
}
