/*
 * Loads one month's salary detail over the network and hands either the result or the error to the
 * attached ISalaryDetailView. It also builds the fixed list of months that feeds the month
 * selector. Both callbacks check hasView first, because the view may have detached while the
 * request was still running.
 */
package com.renteto.hs.laowu.app.salarydetail;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

import java.util.ArrayList;
import java.util.List;

public class SalaryDetailPresenter extends BasePresenter<ISalaryDetailView> {

    /**
     * 请求数据
     * @param context
     * @param param
     */
    public void requestData(Context context , SalaryDeatilParam param) {
        // The request is built from the caller's parameter, and the context goes to
        // ProgressSubscriber, which drives the listener's callbacks.
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getMonthSalary(param),
                new ProgressSubscriber<SalaryDeatilEntity>(new SubscriberOnNextListener<SalaryDeatilEntity>() {
                    @Override
                    public void onNext(SalaryDeatilEntity data) {
                        if(hasView()) {
                            getView().requestResult(data);
                        }
                    }

                    @Override
                    public void onError(int resultCode, Throwable e) {
                        // The listener's base error handling runs first; the view is then given
                        // the result code and cause so it can react itself.
                        super.onError(resultCode, e);
                        if(hasView()) {
                            getView().dealNetError(resultCode , e);
                        }
                    }
                } , context));
    }

    /**
     * 构造月份数据
     * @return
     */
    public List<MounthBean> initMounthData() {
        // Twelve entries are built in calendar order, each with a two-digit, zero-padded code and
        // a display label. For example, March gives code "03" and label "3月".
        List<MounthBean> mounthBeans = new ArrayList<>();
        mounthBeans.add(new MounthBean("01" , "1月"));
        mounthBeans.add(new MounthBean("02" , "2月"));
        mounthBeans.add(new MounthBean("03" , "3月"));
        mounthBeans.add(new MounthBean("04" , "4月"));
        mounthBeans.add(new MounthBean("05" , "5月"));
        mounthBeans.add(new MounthBean("06" , "6月"));
        mounthBeans.add(new MounthBean("07" , "7月"));
        mounthBeans.add(new MounthBean("08" , "8月"));
        mounthBeans.add(new MounthBean("09" , "9月"));
        mounthBeans.add(new MounthBean("10" , "10月"));
        mounthBeans.add(new MounthBean("11" , "11月"));
        mounthBeans.add(new MounthBean("12" , "12月"));
        return mounthBeans;
    }
}
