/*
 * Loads the project manager's profile and registers the device's push token through
 * RequestBusiness. initAppInfo merges the server's user data into the profile held by UserMgr. It
 * then posts a sticky refresh event that screens can pick up even if they subscribe later.
 * requestUMInfo sends the push token with device details and ignores the reply. PMMainActivity
 * calls both once during startup.
 */
package com.renteto.hs.pm.app.main;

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

import org.greenrobot.eventbus.EventBus;

/**
 * 功  能: 主持者/中转层
 */
public class PMMainPresenter extends BasePresenter<IPMMainView> {

    public void initAppInfo(Context context) {
        RequestBusiness.getInstance()
                .toSubscribe(RequestBusiness.getInstance().getAPI().requestPMUserInfo(),
                        new CustomSubscriber(new SubscriberOnNextListener<UserInfo>() {
                            @Override
                            public void onNext(UserInfo userInfo) {
                                // A null result leaves the stored profile unchanged and posts no
                                // refresh event.
                                if (userInfo == null) {
                                    return;
                                }

                                // The stored UserInfo object is updated field by field and not
                                // replaced, so stored fields not listed below keep their earlier
                                // values.
                                UserInfo ui = UserMgr.getInstance().getUserInfo();
                                // The role is always set to UserMgr.PM here, whatever the server
                                // returned.
                                ui.role = UserMgr.PM;               //角色信息
                                ui.managerName = userInfo.managerName; //姓名
                                ui.managerMobile = userInfo.managerMobile; //电话
                                ui.managerCertNo = userInfo.managerCertNo; //证件号
                                ui.departmentName = userInfo.departmentName; //所在部门
                                ui.jobName = userInfo.jobName; //岗位名称
                                ui.busProjectName = userInfo.busProjectName; //项目名称
                                ui.photoUrl = userInfo.photoUrl; //人脸头像地址
                                ui.authFlag = userInfo.authFlag; //是否认证 true通过 false没过

                                ui.certEmblemUrl = userInfo.certEmblemUrl;  //项目经理证国徽面
                                ui.certIconUrl = userInfo.certIconUrl;      //项目经理证人头照片面
                                ui.faceUrl = userInfo.faceUrl;            //项目经理人头像地址
                                ui.certHoldUrl = userInfo.certHoldUrl;    //项目经理证手持照
                                ui.managerProjectListVos = userInfo.managerProjectListVos;

                                // Saving happens before the event is posted, so subscribers
                                // reading UserMgr on REFRESH_USER_INFO see the new values.
                                UserMgr.getInstance().setUserInfo(ui);

                                //发送刷新用户信息
                                EventBus.getDefault().postSticky(new EventMessage<Boolean>(EventBusTag.REFRESH_USER_INFO, true));
                            }
                        }));
    }

    /**
     * 上传友盟信息
     */
    public void requestUMInfo(Context context, String token) {

        // Device fields sent with the token: the platform "Android", an empty third value, the OS
        // release and the Android id. The last value joins brand and model with an asterisk, for
        // example "Brand*Model".
        String androidId = UserMgr.getInstance().getAndroidId(context);

        PostUMParam postUMParam = new PostUMParam(
                token, "Android", "", Build.VERSION.RELEASE, androidId, Build.BRAND + "*" + Build.MODEL
        );

        RequestBusiness.getInstance()
                .toSubscribe(RequestBusiness.getInstance().getAPI().requestPMUMInfo(postUMParam),
                        new CustomSubscriber(new SubscriberOnNextListener<Object>() {
                            // The response is not used; only sending the registration matters
                            // here.
                            @Override
                            public void onNext(Object o) {

                            }
                        }));
    }
}
