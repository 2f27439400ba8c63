/*
 * Presenter for the basic-info page; it adds no behaviour to BasePresenter.
 */
package com.renteto.hs.pm.app.personinfo.fragment;

import com.renteto.hs.laowu.base.BasePresenter;

public class PersonInfoFrgPresenter extends BasePresenter<IPersonInfoFrgView> {
}
