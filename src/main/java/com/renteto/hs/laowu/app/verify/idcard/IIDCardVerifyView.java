/*
 * Callbacks IDCardVerifyPresenter uses for its three responses; network errors arrive through
 * BaseView's dealNetError instead.
 */
package com.renteto.hs.laowu.app.verify.idcard;

import com.cg.baseproject.base.BaseView;
import com.renteto.hs.laowu.app.verify.VerifyEntity;

public interface IIDCardVerifyView extends BaseView{
    //高级认证权限返回
    void requestResult(HighAuthEntity entity);
    //实名认证信息+银行卡信息
    void requestAuthInfoResult(VerifyEntity entity);
    //高级认证返回
    void highAuthResult(HignAuthResultEntity entity);
}
