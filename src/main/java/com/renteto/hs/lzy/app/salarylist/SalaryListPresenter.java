/*
 * Presenter for a salary list screen that fetches people and list data through the shared request
 * layer and supplies a fixed month list. Each request wraps its callback in a ProgressSubscriber
 * bound to the caller's Context. Results go to requestPeopleResult or requestListResult, and any
 * failure goes to dealNetError with its code. Every callback first checks hasView, so a response
 * that arrives after the view has detached is dropped.
 */
package com.renteto.hs.lzy.app.salarylist;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.app.salarydetail.MounthBean;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

import java.util.ArrayList;
import java.util.List;

public class SalaryListPresenter extends BasePresenter<ISalaryListView> {

    public void requestPeopleData(final Context context, final SLPeopleParam param) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getSLpeople(param), new ProgressSubscriber(new SubscriberOnNextListener<SLPeopleEntity>() {
            @Override
            public void onNext(SLPeopleEntity t) {
                // Skipping when hasView is false keeps a late response from reaching a detached
                // view.
                if (hasView())
                    getView().requestPeopleResult(t);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (hasView())
                    getView().dealNetError(code, e);
            }
        }, context));
    }

    public void requestListData(final Context context, final SLDataParam param) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getSLData(param), new ProgressSubscriber(new SubscriberOnNextListener<SLDataEntity>() {
            @Override
            public void onNext(SLDataEntity t) {
                if (hasView())
                    getView().requestListResult(t);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (hasView())
                    getView().dealNetError(code, e);
            }
        }, context));
    }

    /**
     * Builds a new list on each call, so callers may change it freely. Entries run from the first
     * month to the twelfth in order, and each pairs a two-digit zero-padded code, such as "03" for
     * the third month, with its display label.
     */
    public List<MounthBean> initMounthData() {
        List<MounthBean> datas = new ArrayList<>();
        datas.add(new MounthBean("01","1月"));
        datas.add(new MounthBean("02","2月"));
        datas.add(new MounthBean("03","3月"));
        datas.add(new MounthBean("04","4月"));
        datas.add(new MounthBean("05","5月"));
        datas.add(new MounthBean("06","6月"));
        datas.add(new MounthBean("07","7月"));
        datas.add(new MounthBean("08","8月"));
        datas.add(new MounthBean("09","9月"));
        datas.add(new MounthBean("10","10月"));
        datas.add(new MounthBean("11","11月"));
        datas.add(new MounthBean("12","12月"));
        return datas;
    }
}
