/*
 * Issues two requests for the main screen through RequestBusiness. initAppInfo fetches user
 * details for the current project and merges them into the cached UserInfo. It then saves the
 * merged object and announces the refresh with a sticky EventBus message. requestUMInfo registers
 * the push token together with device details and ignores the response. Neither request uses the
 * view or the passed context for its result.
 */
package com.renteto.hs.lzy.app.main;

import android.content.Context;
import android.os.Build;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.renteto.hs.laowu.app.main.main.PostUMParam;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.network.RequestBusiness;
import com.renteto.hs.lzy.app.login.LzyUserInfoParam;

import org.greenrobot.eventbus.EventBus;

public class LzyMainPresenter extends BasePresenter<ILzyMainView> {
    /**
     * 初始化APP详细信息
     */
    public void initAppInfo(Context context) {
        // The request is keyed by the projectId currently stored in UserMgr.
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().requestLzyUserInfo(new LzyUserInfoParam(UserMgr.getInstance().getProjectId())), new CustomSubscriber(new SubscriberOnNextListener<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                // A null response leaves the cached info untouched and posts no refresh event.
                if (userInfo != null) {
                    // Fields are copied into the existing cached object instead of replacing it,
                    // so any field not listed below keeps its previous value.
                    UserInfo info = UserMgr.getInstance().getUserInfo();
                    // Role is always set to UserMgr.LZY, whatever the server sends.
                    info.role = UserMgr.LZY;
                    info.headImage = userInfo.headImage;
                    info.userName = userInfo.userName;
                    info.busUserId = userInfo.busUserId;
                    info.userNature = userInfo.userNature; // 账号性质
                    info.contractorType = userInfo.contractorType; // 承包商类型
                    info.userLoginName = userInfo.userLoginName;
                    info.userMobile = userInfo.userMobile;
                    info.userDesc = userInfo.userDesc; // 登录账号描述
                    info.userModuleList = userInfo.userModuleList; // 用户账号权限模块数据
                    info.moduleCodeList = userInfo.moduleCodeList; // 模块编码列表
                    info.busProjectId = userInfo.busProjectId; // 项目id
                    info.projectName = userInfo.projectName; // 项目名称
                    info.projectCompanyName = userInfo.projectCompanyName; // 项目公司名称
                    info.userCompanyName = userInfo.userCompanyName; // 用户公司名称
                    info.confPhoto = userInfo.confPhoto;
                    info.userPostName = userInfo.userPostName;
                    info.userDeptName = userInfo.userDeptName;
                    // Saved only after every field is set, so readers of UserMgr never see a
                    // half-merged object through setUserInfo.
                    UserMgr.getInstance().setUserInfo(info);
                    // Posted as sticky, so a subscriber that registers after this point still
                    // receives the latest refresh.
                    EventBus.getDefault().postSticky(new EventMessage(EventBusTag.REFRESH_USER_INFO, true));
                }
            }
        }));
    }

    /**
     * 上传UMID
     */
    public void requestUMInfo(Context context, String umToken) {
        // The parameters, in order, are the token, the literal "Android", an empty string, the OS
        // release, the Android id, and BRAND*MODEL. For example, brand "acme" and model "X1" give
        // "acme*X1".
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().requestLzyUMInfo(new PostUMParam(umToken, "Android", "", android.os.Build.VERSION.RELEASE, UserMgr.getInstance().getAndroidId(context), android.os.Build.BRAND + "*" + android.os.Build.MODEL)), new CustomSubscriber(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object mData) {

            }
        }));
    }
}
