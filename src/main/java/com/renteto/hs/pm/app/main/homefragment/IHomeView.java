/*
 * Callbacks through which HomePresenter hands fetched attendance records and sign history to the
 * screen.
 */
package com.renteto.hs.pm.app.main.homefragment;

import com.cg.baseproject.base.BaseView;

import java.util.List;

public interface IHomeView extends BaseView {
    void requestAttendanceResult(List<PMAttendanceEntity> pmAttendanceEntries);

    void requestSignHistoryResult(PMSignHistoryEntity entity);
}
