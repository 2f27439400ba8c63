/*
 * Attendance list response: groups, each with a headcount string, id, name, leader and one row per
 * employee holding times, hours and status.
 */
package com.renteto.hs.lzy.app.attendancelist;

import java.util.List;

public class ALDataEntity {
    public List<GroupListBean> groupList;

    public static class GroupListBean {

        public String num;
        public int groupId;
        public String groupName;
        public String groupLeaderName;
        public List<ListBean> list;

        public static class ListBean {

            public String empName;
            public String beginTime;
            public String endTime;
            public String attendanceTime;
            public String attendanceStatus;
            /**
             * ALDataItemAdapter compares this with AttendanceStatusEnum codes to choose the status
             * text color.
             */
            public int attendanceStatusCode;
        }
    }


}
