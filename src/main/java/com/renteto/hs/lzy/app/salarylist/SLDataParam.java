/*
 * Request body for the salary list: project id, pay month as year and month joined by a hyphen,
 * and a status type code taken from the selected tab.
 */
package com.renteto.hs.lzy.app.salarylist;

public class SLDataParam {

    public String busProjectId;
    public String payMonth;
    public int type;
}
