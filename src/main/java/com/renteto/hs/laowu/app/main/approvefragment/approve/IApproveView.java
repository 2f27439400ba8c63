/*
 * Callback the approval form receives once submitApproval succeeds or fails.
 */
package com.renteto.hs.laowu.app.main.approvefragment.approve;

import com.cg.baseproject.base.BaseView;

public interface IApproveView extends BaseView {
    void submitSucess(boolean flag,String msg);
}
