/*
 * Presenter for the app-service screen; adds nothing to BasePresenter's view handling.
 */
package com.renteto.hs.laowu.app.main.appservice;

import com.renteto.hs.laowu.base.BasePresenter;

public class AppServicePresenter extends BasePresenter<IAppServiceView> {
}
