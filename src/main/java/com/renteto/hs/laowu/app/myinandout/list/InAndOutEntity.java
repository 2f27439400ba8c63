/*
 * Response body of the entry/exit list request: list holds one page of records. The adapter shows
 * their public fields, and joinLeaveId opens the detail screen.
 */
package com.renteto.hs.laowu.app.myinandout.list;

import java.util.List;

public class InAndOutEntity {

    public List<ListBean> list;

    public static class ListBean {
        public String busContractorName;
        public String busProjectName;
        public String eecGroupName;
        public String ejaCtypeCode;
        public String ejaCtypeName;
        public String ejaTime;
        public String executeNotes;
        public String joinLeaveId;
    }
}
