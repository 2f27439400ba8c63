/*
 * View contract through which the presenter hands the fetched personal details back.
 */
package com.renteto.hs.pm.app.personinfo;

import com.cg.baseproject.base.BaseView;

public interface IPersonInfoView extends BaseView {

    void requestDataResult(PMPersonInfoEntity personInfoEntity);
}
