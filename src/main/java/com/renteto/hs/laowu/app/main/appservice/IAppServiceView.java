/*
 * View contract for the app-service screen; declares nothing beyond BaseView.
 */
package com.renteto.hs.laowu.app.main.appservice;

import com.cg.baseproject.base.BaseView;

public interface IAppServiceView extends BaseView {
}
