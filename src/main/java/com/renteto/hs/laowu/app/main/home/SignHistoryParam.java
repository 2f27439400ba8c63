package com.renteto.hs.laowu.app.main.home;

/**
 * 打卡记录查询参数
 */
public class SignHistoryParam {

    /**
     * recordAttendanceDate : 考勤日期 yyyy-MM-dd
     */
    public String recordAttendanceDate;
}
