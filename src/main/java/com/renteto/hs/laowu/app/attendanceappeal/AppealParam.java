package com.renteto.hs.laowu.app.attendanceappeal;

/**
 * 提交考勤申诉
 */
public class AppealParam {

    /**
     * recordAttendanceDate : 申诉的考勤日期 yyyy-MM-dd
     */
    public String recordAttendanceDate;

    /**
     * appealTypeCode : 申诉类型编码（AppealEntity.ListBean.value）
     */
    public int appealTypeCode;

    /**
     * appealReason : 申诉理由
     */
    public String appealReason;
}
