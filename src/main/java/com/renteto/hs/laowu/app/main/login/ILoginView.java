/*
 * Callback the login presenter uses to report a successful login.
 */
package com.renteto.hs.laowu.app.main.login;

import com.cg.baseproject.base.BaseView;
import com.cg.baseproject.model.UserInfo;

public interface ILoginView extends BaseView{

    void loginResult(UserInfo userInfo);

}
