/*
 * Attendance headcount summary: total count, attended count and not-attended count.
 */
package com.renteto.hs.lzy.app.attendancelist;

public class ALPeopleEntity {
    public int totalNum;
    public int attendanceNum;
    public int noAttendanceNum;
}
