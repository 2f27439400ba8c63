/*
 * Callbacks from the salary list presenter: one delivers the grouped salary rows, the other the
 * head counts per salary status.
 */
package com.renteto.hs.lzy.app.salarylist;

import com.cg.baseproject.base.BaseView;

public interface ISalaryListView extends BaseView {

    void requestListResult(SLDataEntity data);

    void requestPeopleResult(SLPeopleEntity salaryInfo);
}
