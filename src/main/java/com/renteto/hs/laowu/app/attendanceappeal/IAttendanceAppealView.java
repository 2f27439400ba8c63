/*
 * Callbacks through which the presenter returns the appeal types and the submit outcome to the
 * page.
 */
package com.renteto.hs.laowu.app.attendanceappeal;

import com.cg.baseproject.base.BaseView;

/**
 * 考勤申诉页面
 */
public interface IAttendanceAppealView extends BaseView {

    void requestAppealTypeResult(AppealEntity entity);

    void submitSucess(boolean flag, String msg);
}
