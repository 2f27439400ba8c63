/*
 * View contract for the main screen; it adds nothing to BaseView.
 */
package com.renteto.hs.laowu.app.main.main;

import com.cg.baseproject.base.BaseView;

public interface IMainView extends BaseView {

}
