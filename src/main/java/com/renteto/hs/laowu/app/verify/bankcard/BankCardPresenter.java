/*
 * Submits verification data. approval uploads the queued photo paths as one zip through
 * FileTransMgr, writes a remote URL for each uploaded path into the matching VerifyParam field,
 * and then posts the parameters to the verify API. After verify succeeds, refreshUserInfo fetches
 * user info, merges selected fields into the cached UserInfo, posts a refresh event and reports
 * success to the view. Upload and verify failures reach the view only while it is still attached.
 */
package com.renteto.hs.laowu.app.verify.bankcard;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.FileUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.app.verify.VerifyParam;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.common.model.HttpEntity_UploadResource;
import com.renteto.hs.laowu.httpparam.ProjectIdParam;
import com.renteto.hs.laowu.network.FileTransMgr;
import com.renteto.hs.laowu.network.RequestBusiness;
import com.renteto.hs.laowu.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BankCardPresenter extends BasePresenter<IBankCardView> {

    /**
     * The list must hold five entries in the order certIcon, certEmblem, certHold, eecFace and
     * card picture, because the upload callback reads indices 0 to 4. An empty list skips the
     * upload and submits directly.
     */
    public void approval(final Context context , final VerifyParam data, final List<String> list) {
        if (ListUtils.isNotEmpty(list)) {
            FileTransMgr.uploadZip(list, new FileTransMgr.UpLoadCompleteListenner() {
                @Override
                public void onComplecte(boolean isOk, String objs, HttpEntity_UploadResource remoteAddress) {
                    // An upload result carrying the empty-archive message is treated as nothing to
                    // upload, and the data is submitted unchanged.
                    if (StringUtils.equalsStr(objs, "文件压缩包为空~")) {
                        submitJson(context, data);
                    } else {
                        if (isOk && (remoteAddress != null && remoteAddress.data != null)) {
                            // FileUtils.transUrl derives each stored URL from the upload's tmpPath
                            // and the local path. A blank local path, such as an ID photo slot
                            // with no URL, keeps the value already in data.
                            data.certIconPhotoUrl = StringUtils.isEmpty(list.get(0)) ? data.certIconPhotoUrl : FileUtils.transUrl(remoteAddress.data.tmpPath, list.get(0));
                            data.certEmblemPhotoUrl = StringUtils.isEmpty(list.get(1)) ? data.certEmblemPhotoUrl : FileUtils.transUrl(remoteAddress.data.tmpPath, list.get(1));
                            data.certHoldPhotoUrl = StringUtils.isEmpty(list.get(2)) ? data.certHoldPhotoUrl : FileUtils.transUrl(remoteAddress.data.tmpPath, list.get(2));
                            data.eecFacePhotoUrl = StringUtils.isEmpty(list.get(3)) ? data.eecFacePhotoUrl : FileUtils.transUrl(remoteAddress.data.tmpPath, list.get(3));
                            data.cardPictureUrl = StringUtils.isEmpty(list.get(4)) ? data.cardPictureUrl : FileUtils.transUrl(remoteAddress.data.tmpPath, list.get(4));
                            submitJson(context, data);
                        } else  {
                            // hasView checks that the activity is still attached after the upload
                            // finishes; if it has gone, the failure is dropped silently.
                            if (hasView()) {
                                ToastUtils.showShort("上传图片失败");
                                getView().dismissLoading();
                            }
                        }
                    }
                }

                @Override
                public void onProgress(int progress) {

                }
            });
        } else {
            submitJson(context, data);
        }
    }

    private void submitJson(final Context context, VerifyParam data) {
        // A successful verify call leads to refreshUserInfo, so the view learns of success only
        // from there.
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().verify(data), new CustomSubscriber(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object object) {
                refreshUserInfo(context);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (hasView()) {
                    // The throwable's message is added to the failure text shown to the user.
                    getView().submitSucess(false, "提交失败：" + e.getMessage());
                }
            }
        }));
    }

    public void refreshUserInfo(Context context) {
        // User info is requested for the cached user's current project id.
        ProjectIdParam param = new ProjectIdParam(UserMgr.getInstance().getProjectId());
        CustomSubscriber subscriberUserInfo = new CustomSubscriber(new SubscriberOnNextListener<UserInfo>() {
            @Override
            public void onNext(UserInfo bean) {
                // The cached object is changed in place: only the listed fields are copied from
                // the response, and every other field keeps its cached value before the object is
                // saved back.
                UserInfo userInfo = UserMgr.getInstance().getUserInfo();
                userInfo.busProjectId = bean.busProjectId;
                userInfo.projectName = bean.projectName;
                userInfo.employeeId = bean.employeeId;
                userInfo.empName = bean.empName;
                userInfo.eeGroupName = bean.eeGroupName;
                userInfo.empAuthStatusCode = bean.empAuthStatusCode;
                userInfo.empCertNo = bean.empCertNo;
                userInfo.eeProfessionName = bean.eeProfessionName;
                userInfo.daySalary = bean.daySalary;
                userInfo.empHeadImageUrl = bean.empHeadImageUrl;

                UserMgr.getInstance().setUserInfo(userInfo);
                // The event is posted after setUserInfo, so subscribers reading the cache see the
                // new values.
                EventBus.getDefault().post(new EventMessage<Boolean>(EventBusTag.REFRESH_USER_INFO, true));
                if (hasView()) {
                    getView().submitSucess(true, "提交成功");
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                // The verify call has already succeeded; only the cached user info stays as it was.
                if (hasView()) {
                    getView().submitSucess(true, "提交成功");
                }
            }
        });
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().requestUserInfo(param), subscriberUserInfo);
    }
}
