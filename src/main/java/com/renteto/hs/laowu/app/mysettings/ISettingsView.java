/*
 * View contract for the settings screen; it adds no methods to BaseView.
 */
package com.renteto.hs.laowu.app.mysettings;

import com.cg.baseproject.base.BaseView;

public interface ISettingsView extends BaseView{
}
