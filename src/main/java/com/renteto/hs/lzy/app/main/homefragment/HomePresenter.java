/*
 * Presenter for the home tab with no members of its own beyond BasePresenter.
 */
package com.renteto.hs.lzy.app.main.homefragment;

import com.renteto.hs.laowu.base.BasePresenter;

public class HomePresenter extends BasePresenter<IHomeView> {

}
