/*
 * Screen contract: receives the fetched in-and-out detail from IAODetailPresenter.
 */
package com.renteto.hs.laowu.app.myinandout.detail;

import com.cg.baseproject.base.BaseView;

public interface IIAODetailView extends BaseView {

    void requestDataResult(DetailEntity info);
}
