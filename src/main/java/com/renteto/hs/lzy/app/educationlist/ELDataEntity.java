/*
 * Holds the safety-education list response: a list of work groups, each with its id, name, leader,
 * headcount and members, and each member with a completion flag. The fields are public and are
 * read directly by the two adapters.
 */
package com.renteto.hs.lzy.app.educationlist;

import java.util.List;

public class ELDataEntity {
    public List<ListBeanX> list;
    public static class ListBeanX {
        /**
         * groupId : 1
         * groupName : 班组名称
         * groupLeaderName : 班组长
         * num : 1
         * list : [{"empName":"姓名","empMobile":"电话","completeFlag":true}]
         */

        public int groupId;
        public String groupName;
        public String groupLeaderName;
        public int num;
        public List<ListBean> list;
        public static class ListBean {
            /**
             * empName : 姓名
             * empMobile : 电话
             * completeFlag : true
             */

            public String empName;
            public String empMobile;
            public boolean completeFlag;
        }
    }
}
