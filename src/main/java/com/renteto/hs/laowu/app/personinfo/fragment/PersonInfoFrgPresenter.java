/*
 * Sends the personal-information supplement request and reports the outcome to the attached view
 * as a success flag plus a message.
 */
package com.renteto.hs.laowu.app.personinfo.fragment;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.renteto.hs.laowu.app.personinfo.PersonInfoEntity;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.network.RequestBusiness;

/**
 * <pre>
 *     desc:个人信息补录申请
 * </pre>
 */
public class PersonInfoFrgPresenter extends BasePresenter<IPersonInfoFrgView> {

    public void applyData(final Context mContext, PresonInfoParam param) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().applyPersonInfo( param),
                new ProgressSubscriber<>(new SubscriberOnNextListener<PersonInfoEntity>() {

                    @Override
                    public void onNext(PersonInfoEntity entity) {
                          // hasView guards against the view having been detached while the request
                          // was running; without a view the result is dropped.
                          if(hasView()){
                              getView().submitSucess(true,"提交成功");
                          }
                    }
                    @Override
                    public void onError(int code, Throwable e) {
                        if(hasView()){
                            // Failures report false with the exception message appended to the
                            // failure text, so a null message shows up as the text null.
                            getView().submitSucess(false,"提交失败："+e.getMessage());
                        }
                    }
                }, mContext));
    }




}
