/*
 * Response model for the three head counts shown in the salary status tab labels.
 */
package com.renteto.hs.lzy.app.salarylist;

public class SLPeopleEntity {

    public SalaryInfoBean salaryInfo;

    public static class SalaryInfoBean {
        public int employeeNormalNum;
        public int employeeDelaySalaryNum;
        public int employeeVerificationNum;
    }
}
