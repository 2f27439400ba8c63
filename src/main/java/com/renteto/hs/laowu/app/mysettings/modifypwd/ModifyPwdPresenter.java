/*
 * Sends the password change to the endpoint that matches the logged-in role. On success it stores
 * the new password in the locally saved user info before telling the view. Only UserMgr.PM and
 * UserMgr.LZY get their own endpoints; every other role value falls through to api.modifyPwd.
 */
package com.renteto.hs.laowu.app.mysettings.modifypwd;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.data.BaseResponse;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestApiInterface;
import com.renteto.hs.laowu.network.RequestBusiness;

import io.reactivex.Observable;

/**
 * 修改密码：按当前角色调用各自的接口（1 建筑工人 2 项目经理 3 劳务公司），成功后更新本地保存的密码
 */
public class ModifyPwdPresenter extends BasePresenter<IModifyPwdView> {

    public void modifyPwd(Context context, final ModifyParam param) {
        RequestApiInterface api = RequestBusiness.getInstance().getAPI();
        Observable<BaseResponse<Object>> observable;
        // The role is read at each call, so a role change between submits picks the matching
        // endpoint.
        int role = UserMgr.getInstance().getUserRole();
        if (role == UserMgr.PM) {
            observable = api.pmModifyPwd(param);
        } else if (role == UserMgr.LZY) {
            observable = api.lzyModifyPwd(param);
        } else {
            observable = api.modifyPwd(param);
        }
        RequestBusiness.getInstance().toSubscribe(observable, new ProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object result) {
                // The stored password is replaced only after the server accepts the change, so a
                // failure leaves the saved one untouched. setUserInfo writes the edited object
                // back.
                UserInfo userInfo = UserMgr.getInstance().getUserInfo();
                userInfo.password = param.newPassword;
                UserMgr.getInstance().setUserInfo(userInfo);
                // The local update above happens even if the page has gone; only the callback
                // depends on hasView().
                if (hasView()) {
                    getView().submitSucess(true, "修改成功");
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (!hasView()) {
                    return;
                }
                //登录失效交给页面处理
                if (code == 3004 || code == 3006) {
                    getView().dealNetError(code, e);
                } else {
                    // Any other failure shows "修改失败：" followed by the error message and keeps the
                    // page open for another try.
                    getView().submitSucess(false, "修改失败：" + e.getMessage());
                }
            }
        }, context));
    }
}
