/*
 * Data holder for one attendance record returned by the attendance request, with public fields
 * read directly: start and end times, effective hours, device addresses, clock images and remarks.
 */
package com.renteto.hs.pm.app.main.homefragment;

public class PMAttendanceEntity {

    public int recordStatusCode;
    public int recordSourceTypeCode;
    public String recordAttendanceDate;
    public String recordAttendanceStime;
    public String recordAttendanceEtime;
    public double recordHourEffective;
    public String syncInDeviceAddr;
    public String syncOutDeviceAddr;
    public String clockImage;
    public String outClockImage;
    public int times;
    public String remark;
    public String outRemark;
    public String recordErrorReason;
}
