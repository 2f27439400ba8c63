/*
 * Callback through which the person-info presenter hands a fetched profile to its screen.
 */
package com.renteto.hs.lzy.app.personinfo;

import com.cg.baseproject.base.BaseView;

public interface ILzyPersonInfoView extends BaseView{

    void getPersonInfoResult(LzyPersonInfoEntity data);
}
