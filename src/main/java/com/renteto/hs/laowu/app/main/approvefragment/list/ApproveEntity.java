/*
 * Holds one page of the approval list response: per-tab counts plus the approval summaries. Each
 * summary carries name/value content pairs. Fields are public and are read directly by the
 * fragment and both adapters.
 */
package com.renteto.hs.laowu.app.main.approvefragment.list;

import java.util.List;

public class ApproveEntity {

    public StateCountBean stateCount;
    public List<ListBean> list;

    /**
     * Each field is named after an ApproveTabEnum code. The fragment shows a tab's badge when its
     * count is above zero.
     */
    public static class StateCountBean {

        public int state1106501;

        public int state1106502;

        public int state1106503;

        public int state1106504;

        public int state1106505;
        public int state1106506;
    }

    /**
     * One approval summary. combinationId is what the detail screen is opened with.
     */
    public static class ListBean {

        public String combinationId;
        public List<ContentBean> content;
        public int approvalStatusCode;
        public String approvalStatusCodeName;
        public String approvalType;
        public String title;
        public String applyTime;


        public static class ContentBean {
            public String name;
            public String value;

        }
    }
}
