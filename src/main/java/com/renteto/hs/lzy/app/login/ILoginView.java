/*
 * Lets the login presenter tell the screen that login succeeded and the user info was stored.
 */
package com.renteto.hs.lzy.app.login;

import com.cg.baseproject.base.BaseView;

public interface ILoginView extends BaseView {
    void loginResult();
}
