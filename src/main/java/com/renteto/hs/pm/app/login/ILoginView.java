/*
 * Called by LoginPresenter only after the login result has been saved.
 */
package com.renteto.hs.pm.app.login;

import com.cg.baseproject.base.BaseView;

public interface ILoginView extends BaseView {

    void loginResult();
}
