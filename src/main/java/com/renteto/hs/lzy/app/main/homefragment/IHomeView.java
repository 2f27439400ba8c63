/*
 * Marker view type for the home tab that adds nothing to BaseView.
 */
package com.renteto.hs.lzy.app.main.homefragment;

import com.cg.baseproject.base.BaseView;

public interface IHomeView extends BaseView {
}
