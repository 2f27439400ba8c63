/*
 * Holds a parsed attendance-record response as plain public fields with no logic of its own. It is
 * a list of daily records, and each record carries its own list of sync entries.
 */
package com.renteto.hs.laowu.app.main.home;

import java.util.List;

public class AttendanceEntity {

    /**
     * recordId : string
     * recordAttendanceDate : string
     * recordHourEffective : string
     * recordStatusCode : 0
     * recordStatusName : string
     * recordApplyCode : 0
     * recordApplyName : string
     * recordErrorReason : string
     * syncCount : 0
     * syncList : [{"syncTypeCode":"string","syncTypeName":"string","syncSourceTypeCode":"string","syncSourceTypeName":"string","syncAttendanceTime":"string","syncDeviceAddr":"string"}]
     */

    public List<ListBean> list;

    /**
     * One attendance record. Status and apply state each come as an int code plus a display name,
     * and syncCount is stored as its own field beside syncList.
     */
    public static class ListBean {
        public String recordId;
        public String recordAttendanceDate;
        public String recordHourEffective;
        public int recordStatusCode;
        public String recordStatusName;
        public int recordApplyCode;
        public String recordApplyName;
        public String recordErrorReason;
        public int syncCount;
        public List<SyncListBean> syncList;

        /**
         * One sync entry under a record. Unlike SignHistoryEntity.ListBean, its type and source
         * codes are kept as strings.
         */
        public static class SyncListBean {
            /**
             * syncTypeCode : string
             * syncTypeName : string
             * syncSourceTypeCode : string
             * syncSourceTypeName : string
             * syncAttendanceTime : string
             * syncDeviceAddr : string
             */

            public String syncTypeCode;
            public String syncTypeName;
            public String syncSourceTypeCode;
            public String syncSourceTypeName;
            public String syncAttendanceTime;
            public String syncDeviceAddr;
        }
    }
}
