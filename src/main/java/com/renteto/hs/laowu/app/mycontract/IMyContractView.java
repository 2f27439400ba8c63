/*
 * View contract the contract presenter calls back with each page of contracts, flagged as a
 * refresh or a load-more.
 */
package com.renteto.hs.laowu.app.mycontract;

import com.cg.baseproject.base.BaseView;

public interface IMyContractView extends BaseView{
    void requestDataResult(boolean isRefresh,MyContractEntity result);
}
