/*
 * Callback through which the presenter reports a submit outcome and its message.
 */
package com.renteto.hs.laowu.app.personinfo.fragment;

import com.cg.baseproject.base.BaseView;

public interface IPersonInfoFrgView extends BaseView{
    void submitSucess(boolean sucess,String msg);
}
