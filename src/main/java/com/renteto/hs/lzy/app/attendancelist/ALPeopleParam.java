/*
 * Request fields for the headcount summary: project id and attendance date.
 */
package com.renteto.hs.lzy.app.attendancelist;

public class ALPeopleParam {
    public String busProjectId;
    public String attendanceDate;
}
