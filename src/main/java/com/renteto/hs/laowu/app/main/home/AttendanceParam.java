package com.renteto.hs.laowu.app.main.home;

/**
 * Date range for the attendance query. The string format is set by the caller.
 */
public class AttendanceParam {

    /**
     * beginDate : string
     * endDate : string
     */

    public String beginDate;//开始日期
    public String endDate;//结束日期
}
