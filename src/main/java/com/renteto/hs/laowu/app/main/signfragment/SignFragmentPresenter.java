/*
 * Issues the two network calls behind SignFragment. getSignInfo loads the rule, and sign posts a
 * SignParam. Each hands its success to the attached ISignFragmentView. The rule load uses a
 * CustomSubscriber, while signing uses a ProgressSubscriber built with the caller's Context. The
 * onError overrides only defer to the subscriber's own handling.
 */
package com.renteto.hs.laowu.app.main.signfragment;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

public class SignFragmentPresenter extends BasePresenter<ISignFragmentView>{


    public void getSignInfo(){
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getSignInfo(), new CustomSubscriber(new SubscriberOnNextListener<SignInfoEntity>() {
            @Override
            public void onNext(SignInfoEntity result) {
                // The reply may come after the fragment is gone; without a view the result is
                // dropped.
                if (hasView()) {
                    getView().getSignInfoResult(result);
                }
            }

            @Override
            public void onError(int code, Throwable throwable) {
                super.onError(code, throwable);

            }
        }));
    }

    public void  sign(Context context,SignParam param){
        // The reply body is ignored; any success triggers signResult, which reloads the rule.
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().sign(param), new ProgressSubscriber(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object result) {
                if (hasView()) {
                    getView().signResult();
                }
            }

            @Override
            public void onError(int code, Throwable throwable) {
                super.onError(code, throwable);
            }
        },context));
    }
}
