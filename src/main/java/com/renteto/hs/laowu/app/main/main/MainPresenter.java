/*
 * Loads data for the main screen through RequestBusiness and keeps local state in step with the
 * server. initAppInfo fetches the user's record for the current project, merges selected fields
 * into the UserMgr copy and announces the change on EventBus. requestUMInfo registers this
 * device's push token and ignores the reply. Neither call returns a result; results arrive through
 * CustomSubscriber callbacks.
 */
package com.renteto.hs.laowu.app.main.main;

import android.content.Context;
import android.os.Build;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.httpparam.ProjectIdParam;
import com.renteto.hs.laowu.network.RequestBusiness;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends BasePresenter<IMainView> {
    /**
     * Posts event REFRESH_USER_INFO after merging; MyFragment listens for that code and redraws from
     * UserMgr.
     */
    public void initAppInfo(final Context context){
        // 拉取当前项目下的用户信息，合并到本地用户信息后通知刷新
        RequestBusiness.getInstance().toSubscribe(
                RequestBusiness.getInstance().getAPI().requestUserInfo(new ProjectIdParam(UserMgr.getInstance().getProjectId())),
                new CustomSubscriber(new SubscriberOnNextListener<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        if (userInfo != null) {
                            // The stored object is changed in place and then stored again, so
                            // fields not listed below keep their local values.
                            UserInfo currentUsrInfo = UserMgr.getInstance().getUserInfo();
                            // role is always set to UserMgr.WORKER here, never copied from the response; the
                            // other fields below overwrite local values, including with nulls.
                            currentUsrInfo.role = UserMgr.WORKER;
                            currentUsrInfo.busProjectId = userInfo.busProjectId;
                            currentUsrInfo.projectName = userInfo.projectName;
                            currentUsrInfo.employeeId = userInfo.employeeId;
                            currentUsrInfo.empName = userInfo.empName;
                            currentUsrInfo.eeGroupName = userInfo.eeGroupName;
                            currentUsrInfo.empAuthStatusCode = userInfo.empAuthStatusCode;
                            currentUsrInfo.empCertNo = userInfo.empCertNo;
                            currentUsrInfo.eeProfessionName = userInfo.eeProfessionName;
                            currentUsrInfo.daySalary = userInfo.daySalary;
                            currentUsrInfo.empHeadImageUrl = userInfo.empHeadImageUrl;
                            UserMgr.getInstance().setUserInfo(currentUsrInfo);
                            // postSticky keeps the last event on the bus, so a subscriber that
                            // registers after this call still receives it.
                            EventBus.getDefault().postSticky(new EventMessage<>(EventBusTag.REFRESH_USER_INFO,Boolean.TRUE));
                        }

                    }
                })
        );
    }
    /**
     * Sends a PostUMParam built from the device: systemType "Android", an empty systemName, the OS
     * release string, the id from UserMgr.getAndroidId, and the brand and model joined by an
     * asterisk. For example, brand "Acme" and model "X1" give "Acme*X1". The empty onNext means a
     * successful reply changes no local state.
     */
    public void requestUMInfo(final Context context,String deviceToken){
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().requestUMInfo(new PostUMParam(deviceToken, "Android", "", Build.VERSION.RELEASE, UserMgr.getInstance().getAndroidId(context), Build.BRAND + "*" + Build.MODEL)), new CustomSubscriber(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
            }
        }));
    }
}
