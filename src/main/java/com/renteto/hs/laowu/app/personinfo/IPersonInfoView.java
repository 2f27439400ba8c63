/*
 * Callback that delivers the fetched personal record, which may be null, to the page.
 */
package com.renteto.hs.laowu.app.personinfo;

import com.cg.baseproject.base.BaseView;

/**
 * 个人信息页面
 */
public interface IPersonInfoView extends BaseView {

    void requestDataResult(PersonInfoEntity personInfoEntity);
}
