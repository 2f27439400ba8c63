/*
 * Runs three identity-verification network calls through the shared RequestBusiness instance: the
 * high-auth permission check, fetching real-name plus bank-card info, and submitting verification
 * data. Each call wraps its result in a ProgressSubscriber bound to the caller's Context, and
 * passes successes and errors to the attached IIDCardVerifyView. Every callback checks hasView()
 * before calling getView(), so a reply that arrives with no view attached is dropped. copyData is
 * a separate local helper that moves fetched VerifyEntity fields into a VerifyParam.
 */
package com.renteto.hs.laowu.app.verify.idcard;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.app.verify.VerifyEntity;
import com.renteto.hs.laowu.app.verify.VerifyParam;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

/**
 * A page attaches itself through BasePresenter.attachView before calling these methods;
 * BaseActivity does this in onCreate when createPresenter returns this presenter.
 */
public class IDCardVerifyPresenter extends BasePresenter<IIDCardVerifyView>{
    public IDCardVerifyPresenter(){}

    /**
     * 高级认证权限验证
     *
     * @param context
     */
    public void getHighAuth(Context context) {
        // Success goes to requestResult; errors go to the view's dealNetError.
        RequestBusiness.getInstance()
                .toSubscribe(RequestBusiness.getInstance().getAPI().getHighAuth(), new ProgressSubscriber(new SubscriberOnNextListener<HighAuthEntity>() {
                    @Override
                    public void onNext(HighAuthEntity entity) {
                        if (hasView()) {
                            getView().requestResult(entity);
                        }
                    }

                    @Override
                    public void onError(int errorCode, Throwable e) {
                        // The listener's default error handling runs first, then the view is told.
                        super.onError(errorCode, e);
                        if (hasView()) {
                            getView().dealNetError(errorCode, e);
                        }
                    }
                }, context));
    }

    /**
     * 获取实名认证信息+银行卡信息
     *
     * @param context
     */
    public void getAuthInfo(Context context) {
        RequestBusiness.getInstance()
                .toSubscribe(RequestBusiness.getInstance().getAPI().getAuthInfo(), new ProgressSubscriber(new SubscriberOnNextListener<VerifyEntity>() {
                    @Override
                    public void onNext(VerifyEntity entity) {
                        if (hasView()) {
                            // The fetched entity is handed to the view as is; callers can pass it
                            // to copyData to fill a local VerifyParam.
                            getView().requestAuthInfoResult(entity);
                        }
                    }

                    @Override
                    public void onError(int errorCode, Throwable e) {
                        super.onError(errorCode, e);
                        if (hasView()) {
                            getView().dealNetError(errorCode, e);
                        }
                    }
                }, context));
    }

    /**
     * 云端实名认证
     *
     * @param context
     * @param highAuthParam
     */
    public void uploadJson(Context context, HighAuthParam highAuthParam){
        RequestBusiness.getInstance()
                .toSubscribe(RequestBusiness.getInstance().getAPI().personVerify(highAuthParam), new ProgressSubscriber(new SubscriberOnNextListener<HignAuthResultEntity>() {
                    @Override
                    public void onNext(HignAuthResultEntity entity) {
                        if (hasView()) {
                            getView().highAuthResult(entity);
                        }
                    }

                    @Override
                    public void onError(int errorCode, Throwable e) {
                        super.onError(errorCode, e);
                        if (hasView()) {
                            // Only this request hides the page's loading bar on failure, before
                            // dealNetError may switch to the error layout or the login screen.
                            getView().dismissLoading();
                            getView().dealNetError(errorCode, e);
                        }
                    }
                }, context));
    }

    /**
     * copy数据
     * @param verifyEntity 实名认证后到的数据
     * @param verifyParam 本地生成的数据
     * @return 填好数据的verifyParam
     */
    public VerifyParam copyData(VerifyEntity verifyEntity,
                                VerifyParam verifyParam){
        // Every listed field is overwritten, including with null when the entity lacks it. The
        // same verifyParam object is changed in place and returned, so the caller's reference and
        // the return value are one object. A null argument throws NullPointerException on this
        // first access.
        verifyParam.certEmblemPhotoUrl = verifyEntity.certEmblemPhotoUrl;
        verifyParam.certIconPhotoUrl = verifyEntity.certIconPhotoUrl;
        verifyParam.eecFacePhotoUrl = verifyEntity.eecFacePhotoUrl;
        verifyParam.certHoldPhotoUrl = verifyEntity.certHoldPhotoUrl;
        verifyParam.cardPictureUrl = verifyEntity.cardPictureUrl;
        verifyParam.bankName = verifyEntity.bankName;
        verifyParam.cardNo = verifyEntity.cardNo;
        verifyParam.cardBranchArea = verifyEntity.cardBranchArea;
        verifyParam.cardBranchName = verifyEntity.cardBranchName;
        verifyParam.openBranchNo = verifyEntity.openBranchNo;
        verifyParam.certName = verifyEntity.certName;
        verifyParam.certSex = verifyEntity.certSex;
        verifyParam.certBirthday = verifyEntity.certBirthday;
        verifyParam.certNation = verifyEntity.certNation;
        verifyParam.certNo = verifyEntity.certNo;
        verifyParam.certAddress = verifyEntity.certAddress;
        verifyParam.certSignUnit = verifyEntity.certSignUnit;
        verifyParam.certBeginDate = verifyEntity.certBeginDate;
        verifyParam.certEndDate = verifyEntity.certEndDate;
        verifyParam.type = verifyEntity.type;
        return verifyParam;
    }
}
