/*
 * Sends the chosen project id to the server and reports the outcome to IMyProjectView. On success
 * the view gets true, a fixed message and the same project object that was passed in. On failure
 * it gets false, a message ending with the exception text, and null, matching the interface
 * contract. The response body is ignored.
 */
package com.renteto.hs.pm.app.changeproject;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

public class MyProjectPresenter extends BasePresenter<IMyProjectView> {
    public void saveProject(final Context context,String id,final UserInfo.ManagerProjectListVosBean project) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().pmSaveProject(id), new ProgressSubscriber(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object t) {
                if (hasView())
                    getView().submitSucess(true,"提交成功",project);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (hasView())
                    getView().submitSucess(false,"提交失败："+e.getMessage(),null);
            }
        }, context));
    }
}
