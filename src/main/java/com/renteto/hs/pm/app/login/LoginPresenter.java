/*
 * Performs a PM login with company code, phone and password. On success it replaces the stored
 * user with one that carries only the returned token and the PM role. The view hears back only
 * through loginResult, after that user is saved and the login flag is set. Errors only show a
 * toast.
 */
package com.renteto.hs.pm.app.login;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.httpparam.LoginParam;
import com.renteto.hs.laowu.network.RequestBusiness;
import com.renteto.hs.laowu.utils.EventUtils;
import com.renteto.hs.laowu.utils.ToastUtils;

public class LoginPresenter extends BasePresenter<ILoginView> {

    public void login(final Context context, String corp, String phone, String pwd) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().pmLogin(new LoginParam(corp, phone, pwd)), new ProgressSubscriber(new SubscriberOnNextListener<PMLoginEntity>() {
            @Override
            public void onNext(PMLoginEntity t) {
                // A fresh UserInfo means no fields of a previously stored user are carried over.
                UserInfo info = new UserInfo();
                info.token = t.token;
                // Every login through this presenter gets role UserMgr.PM.
                info.role = UserMgr.PM;
                // If saving fails, the login flag is left unset and the view is not told.
                if (!UserMgr.getInstance().setUserInfo(info)) {
                    ToastUtils.showShort("登陆失败~");
                    return;
                }
                UserMgr.getInstance().setIsLogin(true);

                EventUtils.setEvent(context, "登录");
                if (hasView())
                    getView().loginResult();
            }

            @Override
            public void onError(int code, Throwable e) {
                // The view is not called on error, so it stays on the login form.
                ToastUtils.showShort("登陆失败~");
            }

        }, context));
    }
}
