/*
 * Callback a view implements to receive the fetched user information.
 */
package com.renteto.hs.pm.app.main.myfragment;

import com.cg.baseproject.base.BaseView;
import com.cg.baseproject.model.UserInfo;

public interface IMyView extends BaseView {
    void requestDataResult(UserInfo userInfo);
}
