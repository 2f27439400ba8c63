/*
 * Loads the home screen's attendance records, salary summary and sign history through the shared
 * RequestBusiness API, and fills three month labels. Each request is wrapped in a
 * ProgressSubscriber built with the caller's context. Results reach the IHomeView only while
 * hasView() reports an attached view, so a response that arrives after detach is dropped.
 */
package com.renteto.hs.laowu.app.main.home;

import android.content.Context;
import android.widget.TextView;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

public class HomePresenter extends BasePresenter<IHomeView> {
    /**
     * 请求考勤记录数据
     */
    public void requestAttendanceData(Context context, AttendanceParam param  ) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getAttendanceRocord(param), new ProgressSubscriber<AttendanceEntity>(new SubscriberOnNextListener<AttendanceEntity>() {
            @Override
            public void onNext(AttendanceEntity entity) {
                // Skips delivery when no view is attached at the moment the response arrives.
                if (hasView()) {
                    getView().requestAttendanceResult(entity);
                }
            }

            @Override
            public void onError(int type, Throwable e) {
                // Runs the listener's default error handling first, then lets the view react to
                // the error type and throwable.
                super.onError(type, e);
                if (hasView()) {
                    getView().dealNetError(type, e);
                }
            }
        }, context));
    }

    /**
     * 请求薪资数据
     */
    public void requestSalaryData(Context context ) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getSalarySummary(), new ProgressSubscriber<SalaryEntity>(new SubscriberOnNextListener<SalaryEntity>() {
            @Override
            public void onNext(SalaryEntity salaryEntity) {
                if (hasView()) {
                    getView().requestSalaryResult(salaryEntity);
                }
            }

            @Override
            public void onError(int type, Throwable e) {
                super.onError(type, e);
                if (hasView()) {
                    getView().dealNetError(type, e);
                }
            }
        }, context));
    }

    /**
     * 请求进出场记录
     */
    public void requestSignHistory(Context context, SignHistoryParam param) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getSignHistory(param), new ProgressSubscriber<SignHistoryEntity>(new SubscriberOnNextListener<SignHistoryEntity>() {
            @Override
            public void onNext(SignHistoryEntity signHistoryEntity) {
                if (hasView()) {
                    getView().requestSignHistoryResult(signHistoryEntity);
                }
            }

            @Override
            public void onError(int type, Throwable e) {
                // Only the default handling runs here; the view is not told about sign-history
                // failures.
                super.onError(type, e);
            }
        }, context));
    }


    /**
     * 设置月份：显示给定月份之前的三个月
     */
    public void setMounth(int month,TextView tv_month1,TextView tv_month2,TextView tv_month3){
        // For month 1 to 12, shows the three preceding months as two-digit strings, oldest first.
        switch (month){
            // January through March wrap back into the previous year; for example, month 2 gives
            // 11, 12, 01.
            case 1:
                tv_month1.setText("10");
                tv_month2.setText("11");
                tv_month3.setText("12");
                break;
            case 2:
                tv_month1.setText("11");
                tv_month2.setText("12");
                tv_month3.setText("01");
                break;
            case 3:
                tv_month1.setText("12");
                tv_month2.setText("01");
                tv_month3.setText("02");
                break;
            // November and December need their own cases because the default's fixed "0" prefix
            // would turn 10 into "010"; month 12 would otherwise give 09, 010, 011.
            case 11:
                tv_month1.setText("08");
                tv_month2.setText("09");
                tv_month3.setText("10");
                break;
            case 12:
                tv_month1.setText("09");
                tv_month2.setText("10");
                tv_month3.setText("11");
                break;
            default:
                // Covers 4 to 10, where every result falls between 1 and 9 and a single leading
                // zero pads it; month 5 gives 02, 03, 04.
                tv_month1.setText("0"+String.valueOf(month-3));
                tv_month2.setText("0"+String.valueOf(month-2));
                tv_month3.setText("0"+String.valueOf(month-1));
                break;
        }

    }
}
