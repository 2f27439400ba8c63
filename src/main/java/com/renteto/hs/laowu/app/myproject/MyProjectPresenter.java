/*
 * Runs the project picker's two network calls through RequestBusiness with a ProgressSubscriber:
 * loading the project list and saving the chosen project. Results go back to the view only while
 * hasView() is true.
 */
package com.renteto.hs.laowu.app.myproject;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.app.myproject.modle.MyProejctEnt;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

public class MyProjectPresenter extends BasePresenter<IMyProjectView> {
    /**
     * Loads the selectable projects. Errors go through the base handler first and then the view's
     * dealNetError.
     */
    public void requestData(Context context) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getProjectInfo(), new ProgressSubscriber<MyProejctEnt>(new SubscriberOnNextListener<MyProejctEnt>() {
            @Override
            public void onNext(MyProejctEnt myProejctEnt) {
                if (hasView())
                    getView().requestProjectResult(myProejctEnt);
            }

            @Override
            public void onError(int errorCode,Throwable e) {
                super.onError(errorCode, e);
                if (hasView())getView().dealNetError(errorCode,e);
            }
        }, context));
    }
    /**
     * Sends only projectId to the server. The project bean is not sent; it is handed back to the
     * view on success.
     */
    public void saveProject(Context context, String projectId, final MyProejctEnt.ProjectListBean project) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().saveProject(projectId), new ProgressSubscriber<Object>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                if (hasView())
                    getView().submitSucess(true,"提交成功",project);
            }

            @Override
            public void onError(int errorCode,Throwable e) {
                // Unlike requestData, this path skips the base error handling. Failures reach the
                // view as submitSucess(false, ...) with the prefixed message text and no project.
                if (hasView())getView().submitSucess(false,"提交失败："+e.getMessage(),null);
            }
        }, context));
    }
}
