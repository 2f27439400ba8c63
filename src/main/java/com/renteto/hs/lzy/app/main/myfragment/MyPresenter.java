/*
 * Fetches the current user's details for the project held in UserMgr, merges them into the cached
 * UserInfo and passes the response to the attached view. The merge copies a fixed list of fields
 * onto the existing object and saves it back, so fields outside that list keep their cached
 * values.
 */
package com.renteto.hs.lzy.app.main.myfragment;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;
import com.renteto.hs.lzy.app.login.LzyUserInfoParam;

public class MyPresenter extends BasePresenter<IMyView> {

    public void requestData() {
        // The request parameter wraps UserMgr's current project id, and the reply reaches onNext
        // below.
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().requestLzyUserInfo
                (new LzyUserInfoParam(UserMgr.getInstance().getProjectId())), new CustomSubscriber<>(new SubscriberOnNextListener<UserInfo>() {
            @Override
            public void onNext(UserInfo result) {

                // A cached UserInfo is required here. It is edited in place, so fields not
                // assigned below survive the refresh.
                UserInfo userInfo = UserMgr.getInstance().getUserInfo();
                // role is forced to UserMgr.LZY whatever the response says.
                userInfo.role=UserMgr.LZY;
                userInfo.headImage = result.headImage;
                userInfo.userName = result.userName;
                userInfo.busUserId = result.busUserId;
                userInfo.userNature = result.userNature;
                userInfo.contractorType = result.contractorType;
                userInfo.userLoginName = result.userLoginName;
                userInfo.userMobile = result.userMobile;
                userInfo.userDesc = result.userDesc;
                userInfo.userModuleList = result.userModuleList;
                userInfo.moduleCodeList = result.moduleCodeList;
                userInfo.busProjectId = result.busProjectId;
                userInfo.projectName = result.projectName;
                userInfo.projectCompanyName = result.projectCompanyName;
                userInfo.userCompanyName = result.userCompanyName;
                userInfo.confPhoto = result.confPhoto;
                userInfo.userPostName = result.userPostName;
                userInfo.userDeptName = result.userDeptName;
                UserMgr.getInstance().setUserInfo(userInfo);

                // The view may have detached while the request ran. It receives the raw response,
                // not the merged object.
                if (hasView()) {
                    getView().requestDataResult(result);
                }
            }
        }));
    }

}
