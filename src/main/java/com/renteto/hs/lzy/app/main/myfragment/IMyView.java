/*
 * View contract adding one callback through which MyPresenter delivers fetched UserInfo.
 */
package com.renteto.hs.lzy.app.main.myfragment;

import com.cg.baseproject.base.BaseView;
import com.cg.baseproject.model.UserInfo;

public interface IMyView extends BaseView {

    void requestDataResult(UserInfo result);
}
