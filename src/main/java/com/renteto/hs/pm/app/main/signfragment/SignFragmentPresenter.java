/*
 * Sends the two attendance requests and passes the results to the view. getSignInfo delivers the
 * response to getSignInfoResult, and sign calls signResult on success. Each callback checks
 * hasView first, so a detached view is skipped.
 */
package com.renteto.hs.pm.app.main.signfragment;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

public class SignFragmentPresenter extends BasePresenter<ISignFragmentView> {

    public void getSignInfo() {
        // Uses a CustomSubscriber with no context, while sign uses a ProgressSubscriber that is
        // given the context.
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getPMSignInfo(), new CustomSubscriber(new SubscriberOnNextListener<PMSignInfoEntity>() {
            @Override
            public void onNext(PMSignInfoEntity Entity) {
                if (hasView()) {
                    getView().getSignInfoResult(Entity);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                // Errors go only to the base listener's handling; the view is not called.
                super.onError(code, e);
            }
        }));
    }

    public void sign(Context context, PMSignParam param) {
        // The response body is ignored; success alone triggers signResult, which in turn reloads
        // the info.
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().pmSign(param), new ProgressSubscriber(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object Entity) {
                if (hasView()) {
                    getView().signResult();
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                super.onError(code, e);
            }
        }, context));
    }
}
