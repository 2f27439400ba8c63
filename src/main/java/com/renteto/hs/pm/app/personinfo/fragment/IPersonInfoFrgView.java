/*
 * View contract for the basic-info page, adding nothing to BaseView.
 */
package com.renteto.hs.pm.app.personinfo.fragment;

import com.cg.baseproject.base.BaseView;

public interface IPersonInfoFrgView extends BaseView {
}
