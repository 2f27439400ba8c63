/*
 * Callbacks SignFragmentPresenter uses to report rule loads and sign success.
 */
package com.renteto.hs.laowu.app.main.signfragment;

import com.cg.baseproject.base.BaseView;

public interface ISignFragmentView extends BaseView {

    void getSignInfoResult(SignInfoEntity result);

    void signResult();
}
