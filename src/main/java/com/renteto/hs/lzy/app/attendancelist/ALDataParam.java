/*
 * Request fields for the attendance list: project id, attendance date string and an integer type.
 */
package com.renteto.hs.lzy.app.attendancelist;

public class ALDataParam {
    public String busProjectId;
    public String attendanceDate;
    public int type;
}
