/*
 * Fetches the current project's user info from the server and folds the reply into the UserInfo
 * held by UserMgr. The request is keyed by UserMgr's project id. On success the stored object gets
 * the reply's project, employee, group, certificate, profession, salary and head-image fields and
 * is saved back through setUserInfo. The view is then handed the raw reply. No error handling is
 * added here, so failures go only to what CustomSubscriber does by default.
 */
package com.renteto.hs.laowu.app.main.myfragment;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.httpparam.ProjectIdParam;
import com.renteto.hs.laowu.network.RequestBusiness;

public class MyPresenter extends BasePresenter<IMyView> {

    public  void requestData(){
        RequestBusiness.getInstance().toSubscribe(RequestBusiness. getInstance().getAPI().requestUserInfo(new ProjectIdParam(UserMgr.getInstance().getProjectId())), new CustomSubscriber(new SubscriberOnNextListener<UserInfo>() {
            @Override
            public void onNext(UserInfo result) {
                // Copies selected fields onto the stored UserInfo instead of replacing it, so
                // fields the response lacks are kept. role is set to UserMgr.WORKER on every success.
                UserInfo userInfo = UserMgr.getInstance().getUserInfo();
                userInfo.role = UserMgr.WORKER;
                userInfo.busProjectId = result.busProjectId;
                userInfo.projectName = result.projectName;
                userInfo.employeeId = result.employeeId;
                userInfo.empName = result.empName;
                userInfo.eeGroupName = result.eeGroupName;
                userInfo.empAuthStatusCode = result.empAuthStatusCode;
                userInfo.empCertNo = result.empCertNo;
                userInfo.eeProfessionName = result.eeProfessionName;
                userInfo.daySalary = result.daySalary;
                userInfo.empHeadImageUrl = result.empHeadImageUrl;
                UserMgr.getInstance().setUserInfo(userInfo);
                // The reply can arrive after the view has gone, so the store is updated either way
                // but the view only when one is attached.
                if (hasView()){
                    getView().requestDataResult(result);
                }
            }
        }));
    }
}
