/*
 * Callback contract for a screen that receives one loaded salary detail record.
 */
package com.renteto.hs.laowu.app.salarydetail;

import com.cg.baseproject.base.BaseView;

/**
 * <pre>
 * desc:工资明细 view
 * </pre>
 */
public interface ISalaryDetailView extends BaseView {

	void requestResult(SalaryDeatilEntity entity);


}
