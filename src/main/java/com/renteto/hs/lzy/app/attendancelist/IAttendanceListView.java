/*
 * Callbacks the presenter uses to send the counts and the record list to the activity.
 */
package com.renteto.hs.lzy.app.attendancelist;

import com.cg.baseproject.base.BaseView;

/**
 * 考勤
 */
public interface IAttendanceListView extends BaseView {

    public void requestPeopleResult(ALPeopleEntity resultEntity);
    public void requestListResult(ALDataEntity resultEntity);

}
