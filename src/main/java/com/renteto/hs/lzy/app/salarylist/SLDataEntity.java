/*
 * Response model for the salary list. Each ListBean is a work group with its leader, head count
 * and employee items. Each ItemsBean holds one employee's day rate, attendance days and paid
 * amount.
 */
package com.renteto.hs.lzy.app.salarylist;

import java.util.List;

public class SLDataEntity {

    public List<ListBean> list;

    public static class ListBean {
        public String eecGroupName;
        public String eecGroupLeader;
        public int employeeNum;
        public List<ItemsBean> items;

        public static class ItemsBean {
            public String employeeName;
            public String daySalary;
            public int attendanceDay;
            public String paidSalary;
        }
    }
}
