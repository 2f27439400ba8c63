/*
 * View contract for the project-manager main screen, adding nothing to BaseView.
 */
package com.renteto.hs.pm.app.main;

import com.cg.baseproject.base.BaseView;

public interface IPMMainView extends BaseView{
}
