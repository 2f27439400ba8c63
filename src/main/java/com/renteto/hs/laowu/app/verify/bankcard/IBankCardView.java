/*
 * Bank-card view contract: reports a submission's success flag and its message.
 */
package com.renteto.hs.laowu.app.verify.bankcard;

import com.cg.baseproject.base.BaseView;

public interface IBankCardView extends BaseView
{
    void submitSucess(boolean isSuccess, String msg);

}
