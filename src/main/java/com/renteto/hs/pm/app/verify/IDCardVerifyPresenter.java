/*
 * Drives identity-card verification. It fetches high-auth status and stored certificate info, runs
 * a person check, and submits certificate data with photos. Each network call goes through
 * RequestBusiness, and results reach the IIDCardVerifyView only while hasView() is true, so a
 * detached screen gets no callbacks. Submission is a chain: approval uploads photos as a zip,
 * submitJson posts the parameters, and refreshUserInfo updates the cached user before success is
 * reported. copyData prefills a parameter object from fetched info, so existing photo URLs survive
 * when no new photo is picked.
 */
package com.renteto.hs.pm.app.verify;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.FileUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.app.verify.idcard.HighAuthEntity;
import com.renteto.hs.laowu.app.verify.idcard.HighAuthParam;
import com.renteto.hs.laowu.app.verify.idcard.HignAuthResultEntity;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.common.model.HttpEntity_UploadResource;
import com.renteto.hs.laowu.network.FileTransMgr;
import com.renteto.hs.laowu.network.RequestBusiness;
import com.renteto.hs.laowu.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理身份证证件类的认证操作
 *
 */

public class IDCardVerifyPresenter extends BasePresenter<IIDCardVerifyView> {

    /**
     * Fetches high-auth data and passes it to requestResult. On a network error, the subscriber's
     * own handling runs first through super.onError, and then the error goes to dealNetError.
     */
    public void getHighAuth(final Context context){
        RequestBusiness.getInstance().<HighAuthEntity>toSubscribe( RequestBusiness.getInstance().getAPI().getPMHighAuth(), new ProgressSubscriber<HighAuthEntity>(new SubscriberOnNextListener<HighAuthEntity>() {
            @Override
            public void onNext(HighAuthEntity data) {
                if(hasView()){
                    getView().requestResult(data);
                }
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                super.onError(errorCode, e);
                if(hasView()){
                    getView().dealNetError(errorCode,e);
                }
            }
        },context));
    }


    /**
     * Loads the certificate info submitted earlier, which the view can show or copy into a
     * parameter object with copyData.
     */
    public void getAuthInfo(final Context context) {
        RequestBusiness.getInstance().<PMVerifyEntity>toSubscribe( RequestBusiness.getInstance().getAPI().getPMAuthInfo(), new ProgressSubscriber<PMVerifyEntity>(new SubscriberOnNextListener<PMVerifyEntity>() {
            @Override
            public void onNext(PMVerifyEntity data) {
                if(hasView()){
                    getView().requestAuthInfoResult(data);
                }
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                super.onError(errorCode, e);
                if(hasView()){
                    getView().dealNetError(errorCode,e);
                }
            }
        },context));
    }


    /**
     * Sends authParam for the person check. Unlike the two fetches, its error path also dismisses
     * the loading state before reporting the error.
     */
    public void requestHighAuth(final Context context, HighAuthParam authParam){
        RequestBusiness.getInstance().<HignAuthResultEntity>toSubscribe( RequestBusiness.getInstance().getAPI().pmPersonVerify(authParam), new ProgressSubscriber<HignAuthResultEntity>(new SubscriberOnNextListener<HignAuthResultEntity>() {
            @Override
            public void onNext(HignAuthResultEntity data) {
                if(hasView()){
                    getView().highAuthResult(data);
                }
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                super.onError(errorCode, e);
                if(hasView()){
                    getView().dismissLoading();
                    getView().dealNetError(errorCode,e);
                }
            }
        },context));
    }



    /**
     * picList is positional: entries 0 to 3 feed the icon, emblem, hold and face photo URLs, so a
     * non-empty list must hold at least four entries. An empty entry keeps the URL already in
     * param. A null or empty list skips the upload and submits param as it is.
     */
    public void approval(final Context context, final PMVerifyParam param, final List<String> picList) {
        if(ListUtils.isNotEmpty(picList)){
         FileTransMgr.uploadZip(picList, new FileTransMgr.UpLoadCompleteListenner() {
             @Override
             public void onComplecte(boolean success, String message, HttpEntity_UploadResource data) {
                 // This exact message marks an upload with nothing to compress. It is treated as
                 // no new photos rather than as a failure, so param is submitted unchanged.
                 if(StringUtils.equalsStr(message,"文件压缩包为空~")){
                     submitJson(context,param);
                 }else{
                     if(success&&data!=null&&data.data!=null) {
                         // transUrl combines the upload's tmpPath with the local file path, so
                         // each filled field points at the uploaded copy of that picture.
                         param.certIconPhotoUrl = StringUtils.isEmpty(picList.get(0))?param. certIconPhotoUrl:FileUtils.transUrl(data.data.tmpPath, picList.get(0));
                         param.certEmblemPhotoUrl = StringUtils.isEmpty(picList.get(1))?param.certEmblemPhotoUrl : FileUtils.transUrl(data.data.tmpPath, picList.get(1));
                         param.certHoldPhotoUrl =StringUtils.isEmpty(picList.get(2))?param.certHoldPhotoUrl: FileUtils.transUrl(data.data.tmpPath, picList.get(2));
                         param.eecFacePhotoUrl = StringUtils.isEmpty(picList.get(3))?param.eecFacePhotoUrl: FileUtils.transUrl(data.data.tmpPath, picList.get(3));
                         submitJson(context, param);
                     }else{
                         // On a failed upload nothing is submitted, and the toast and dismissal
                         // happen only while a view is attached.
                         if(hasView()){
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
        }else {
            submitJson(context,param);
        }

    }

    private void submitJson(final Context context,PMVerifyParam param) {
        // Success does not notify the view directly. It continues into refreshUserInfo, so
        // submitSucess(true) arrives only after the profile refresh also succeeds.
        RequestBusiness.getInstance().<Object>toSubscribe( RequestBusiness.getInstance().getAPI().pmVerify( param), new CustomSubscriber<Object>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object data) {
                refreshUserInfo(context);
            }
            @Override
            public void onError(int errorCode, Throwable e) {
                // Reports false with the exception message appended, and does not retry.
                if(hasView()){
                    getView().submitSucess(false,"提交失败："+e.getMessage());
                }
            }
        }));
    }

    /**
     * When reached from submitJson, a failure here is reported as a failed submission, even though
     * the submission itself went through.
     */
    public void refreshUserInfo(final Context context) {
        RequestBusiness.getInstance().<UserInfo>toSubscribe( RequestBusiness.getInstance().getAPI().requestPMUserInfo(), new CustomSubscriber<UserInfo>(new SubscriberOnNextListener<UserInfo>() {
            @Override
            public void onNext(UserInfo data) {
                // Copies only these fields onto the cached UserInfo, so any other cached fields
                // are kept rather than replaced by the server object.
                UserInfo us = UserMgr.getInstance().getUserInfo();
                us.managerName = data.managerName;
                us.managerMobile = data.managerMobile;
                us.managerCertNo = data.managerCertNo;
                us.departmentName = data.departmentName;
                us.jobName = data.jobName;
                us.busProjectName = data.busProjectName;
                us.photoUrl = data.photoUrl;
                us.authFlag = data.authFlag;
                us.certEmblemUrl = data.certEmblemUrl;
                us.certIconUrl = data.certIconUrl;
                us.faceUrl = data.faceUrl;
                us.certHoldUrl = data.certHoldUrl;
                us.managerProjectListVos = data.managerProjectListVos;
                // The cache is stored before REFRESH_USER_INFO is posted, so subscribers that read
                // UserMgr on the event see the new values.
                UserMgr.getInstance().setUserInfo(us);
                EventBus.getDefault().post(new EventMessage<>(EventBusTag.REFRESH_USER_INFO, true));
                if(hasView()){
                    getView().submitSucess(true,"提交成功");
                }
            }
            @Override
            public void onError(int errorCode, Throwable e) {
                if(hasView()) {
                    getView().submitSucess(false,"提交失败："+e.getMessage());
                }
            }
        }));
    }

    /**
     * Copies each fetched certificate field into param and returns the same instance. The
     * prefilled photo URLs are the ones approval keeps for empty picList entries.
     */
    public PMVerifyParam copyData(PMVerifyEntity entity, PMVerifyParam param){
        param.certEmblemPhotoUrl = entity.certEmblemPhotoUrl ;
        param.certIconPhotoUrl  = entity.certIconPhotoUrl;
        param.eecFacePhotoUrl = entity.eecFacePhotoUrl ;
        param.certHoldPhotoUrl = entity.certHoldPhotoUrl;
        param.certName = entity.certName;
        param.certSex = entity.certSex;
        param.certBirthday = entity.certBirthday ;
        param.certNation = entity.certNation;
        param.certNo = entity.certNo;
        param.certAddress = entity.certAddress;
        param.certSignUnit = entity.certSignUnit;
        param.certBeginDate = entity.certBeginDate ;
        param.certEndDate = entity.certEndDate;
        return param;
    }


}
