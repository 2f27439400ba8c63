/*
 * Sends the login request through a ProgressSubscriber tied to the caller's context. On success it
 * stores a new UserInfo built from the server's token plus the entered enterprise code, name and
 * password, with the worker role. Only if that store succeeds does it mark the user logged in,
 * record a login event and notify the view. A refused store or a failed request just shows a
 * toast, and the view gets no call.
 */
package com.renteto.hs.laowu.app.main.login;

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


    public void login(final Context context, final String businessCode, final String userName, final String password) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().login(new LoginParam(businessCode,userName, password)), new ProgressSubscriber(new SubscriberOnNextListener<UserInfo>() {
            @Override
            public void onNext(final UserInfo userInfo) {
                UserInfo tInfo = new UserInfo();
                tInfo.token = userInfo.token;
                tInfo.entCode = businessCode;
                tInfo.loginName = userName;
                tInfo.password = password;
                tInfo.role=UserMgr.WORKER;

                if (!UserMgr.getInstance().setUserInfo(tInfo)) {
                    ToastUtils.showShort("登陆失败~");
                    return;
                }
                UserMgr.getInstance().setIsLogin(true);
                EventUtils.setEvent(context, "登录");

                // The view may have been detached while the request was running. It receives the
                // server's object, not the stored copy.
                if (hasView())
                    getView().loginResult(userInfo);
            }

            @Override
            public void onError(int code, Throwable e) {
                ToastUtils.showShort("登陆失败~");
            }
        }, context));
    }

}
