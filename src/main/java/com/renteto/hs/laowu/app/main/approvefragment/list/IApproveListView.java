/*
 * View contract for the approval list; isRefresh echoes the request's page-1 flag.
 */
package com.renteto.hs.laowu.app.main.approvefragment.list;

import com.cg.baseproject.base.BaseView;

public interface IApproveListView extends BaseView {
    void requestDataResult(boolean isRefresh, ApproveEntity approveEntity);
}
