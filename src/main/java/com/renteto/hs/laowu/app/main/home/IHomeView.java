/*
 * Callbacks HomePresenter uses to hand each successful response to the home screen, one per
 * request type.
 */
package com.renteto.hs.laowu.app.main.home;

import com.cg.baseproject.base.BaseView;

public interface IHomeView extends BaseView {
    void requestAttendanceResult(AttendanceEntity attendanceEntity);

    void requestSalaryResult(SalaryEntity salaryEntity);

    void requestSignHistoryResult(SignHistoryEntity signHistoryEntity);
}
