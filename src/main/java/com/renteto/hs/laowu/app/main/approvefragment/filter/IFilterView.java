/*
 * Receives the approval types that FilterPresenter fetched.
 */
package com.renteto.hs.laowu.app.main.approvefragment.filter;

import com.cg.baseproject.base.BaseView;

public interface IFilterView extends BaseView {

    void requestDataResult(FilterEntity entity);
}
