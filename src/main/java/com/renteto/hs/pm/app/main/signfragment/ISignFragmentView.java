/*
 * Callbacks through which the presenter hands the loaded sign info and each successful sign back
 * to the screen.
 */
package com.renteto.hs.pm.app.main.signfragment;

import com.cg.baseproject.base.BaseView;

public interface ISignFragmentView extends BaseView {

    void getSignInfoResult(PMSignInfoEntity entity);

    void signResult();

}
