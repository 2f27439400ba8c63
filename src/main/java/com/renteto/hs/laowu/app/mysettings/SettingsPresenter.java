/*
 * Presenter for the settings view; it adds nothing to BasePresenter.
 */
package com.renteto.hs.laowu.app.mysettings;

import com.renteto.hs.laowu.base.BasePresenter;

public class SettingsPresenter extends BasePresenter<ISettingsView> {

}
