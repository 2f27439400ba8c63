/*
 * Sends the login request built from the enterprise number, the second field and the password. On
 * success it stores a new UserInfo holding the returned token in UserMgr, marks the user logged
 * in, records a 登录 event and tells the view. If storing the user info returns false, or the
 * request fails, a short 登陆失败~ toast is shown and the view is not notified.
 */
package com.renteto.hs.lzy.app.login;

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

    /**
     * 登陆
     * @param mContext context
     */
    public void login(final Context mContext, String crop, String phone, String pwd) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().lzyLogin(new LoginParam(crop, phone, pwd)),
                new ProgressSubscriber<LZYLoginEntity>(new SubscriberOnNextListener<LZYLoginEntity>() {
                    @Override
                    public void onNext(LZYLoginEntity result) {
                        UserInfo user = new UserInfo();

                        user.token = result.token;
                        // The role is always UserMgr.LZY for a login made through this presenter.
                        user.role = UserMgr.LZY;
                        // Order matters: the login flag is set only after setUserInfo reports
                        // success, so a failed store never leaves the app marked as logged in.
                        if (!UserMgr.getInstance().setUserInfo(user)) {
                            ToastUtils.showShort("登陆失败~");
                            return;
                        }
                        UserMgr.getInstance().setIsLogin(true);

                        EventUtils.setEvent(mContext, "登录");
                        // The view check comes after the user is stored, so a login that completes
                        // after the screen has closed still saves the session.
                        if (hasView()) {
                            getView().loginResult();
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        ToastUtils.showShort("登陆失败~");
                    }
                }, mContext));
    }
}
