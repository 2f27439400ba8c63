/*
 * Marker view contract for the main screen; adds nothing to BaseView.
 */
package com.renteto.hs.lzy.app.main;

import com.cg.baseproject.base.BaseView;

public interface ILzyMainView extends BaseView {
}
