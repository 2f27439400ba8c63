/*
 * Plain data holder for one attendance record: date, start and end times, source and status codes,
 * effective hours, error reason, the two device-address strings and a times count.
 */
package com.renteto.hs.lzy.app.main.homefragment;

public class PMAttendanceEntity {

    /*
    传递给页面：
            开始时间
            结束时间
            工作时间
            考勤状态
            考勤来源
            是否生效
            原因
            日期
            第几次刷卡
    */

    public String recordAttendanceDate;

    public String recordAttendanceEtime;

    public String recordAttendanceStime;

    public int recordSourceTypeCode;

    public int recordStatusCode;

    public double recordHourEffective;

    public String recordErrorReason;

    public String syncInDeviceAddr;

    public String syncOutDeviceAddr;

    //第几次
    public int times;
}
