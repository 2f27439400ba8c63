/*
 * Request body for the headcount call, scoped to one project by its id.
 */
package com.renteto.hs.lzy.app.educationlist;

public class ELPeopleParam {

    public String busProjectId;
}
