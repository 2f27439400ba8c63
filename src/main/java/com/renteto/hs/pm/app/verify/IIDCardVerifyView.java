/*
 * Callbacks the presenter invokes with each request's outcome. dismissLoading and dealNetError,
 * which the presenter also calls, come from BaseView.
 */
package com.renteto.hs.pm.app.verify;

import com.cg.baseproject.base.BaseView;
import com.renteto.hs.laowu.app.verify.idcard.HighAuthEntity;
import com.renteto.hs.laowu.app.verify.idcard.HignAuthResultEntity;

public interface IIDCardVerifyView extends BaseView {

    public void highAuthResult(HignAuthResultEntity resultInfo);

    public void requestResult(HighAuthEntity entity);

    public void requestAuthInfoResult(PMVerifyEntity entity);

    public void submitSucess(boolean success, String message);
}
