/*
 * Fetches the project-manager user profile over the network, merges selected fields into the
 * stored user, saves it, and hands the response to the attached view.
 */
package com.renteto.hs.pm.app.main.myfragment;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

public class MyPresenter extends BasePresenter<IMyView> {
    public void requestData() {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().requestPMUserInfo(), new CustomSubscriber(new SubscriberOnNextListener<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                // Fields are copied onto the stored UserInfo instead of replacing it, so any
                // stored fields not listed here survive the refresh.
                UserInfo newUser = UserMgr.getInstance().getUserInfo();
                // The role is forced to UserMgr.PM whatever the response says.
                newUser.role = UserMgr.PM;
                newUser.managerName = userInfo.managerName;
                newUser.managerMobile = userInfo.managerMobile;
                newUser.managerCertNo = userInfo.managerCertNo;
                newUser.departmentName = userInfo.departmentName;
                newUser.jobName = userInfo.jobName;
                newUser.busProjectName = userInfo.busProjectName;
                newUser.photoUrl = userInfo.photoUrl;
                newUser.authFlag = userInfo.authFlag;
                newUser.certEmblemUrl = userInfo.certEmblemUrl;
                newUser.certIconUrl = userInfo.certIconUrl;
                newUser.faceUrl = userInfo.faceUrl;
                newUser.certHoldUrl = userInfo.certHoldUrl;
                newUser.managerProjectListVos = userInfo.managerProjectListVos;
                UserMgr.getInstance().setUserInfo(newUser);
                // The view may have detached while the request ran, so it is told only if still
                // attached; it receives the raw response, not the merged object, though both carry
                // the same copied values.
                if (hasView()){
                    getView().requestDataResult(userInfo);
                }
            }
        }));
    }
}
