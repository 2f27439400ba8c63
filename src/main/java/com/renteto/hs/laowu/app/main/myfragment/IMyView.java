/*
 * Declares the callback through which MyFragment receives a user record to display.
 */
package com.renteto.hs.laowu.app.main.myfragment;

import com.cg.baseproject.base.BaseView;
import com.cg.baseproject.model.UserInfo;

public interface IMyView extends BaseView {
    void requestDataResult(UserInfo userInfo);
}
