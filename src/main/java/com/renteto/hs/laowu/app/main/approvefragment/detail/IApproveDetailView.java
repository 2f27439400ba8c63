/*
 * Callback the detail screen receives with the fetched approval record.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail;

import com.cg.baseproject.base.BaseView;

public interface IApproveDetailView extends BaseView {

    void requestDataResult(ApproveDetailEntity data);
}
