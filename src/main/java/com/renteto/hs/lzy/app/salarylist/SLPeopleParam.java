/*
 * Request body for the head counts: project id and pay month as year and month joined by a hyphen.
 */
package com.renteto.hs.lzy.app.salarylist;

public class SLPeopleParam {

    public String busProjectId;
    public String payMonth;
}
