/*
 * Holds the parsed reply of the in-and-out detail request. It has a single details object with the
 * record's project, company, status and time texts, plus its list of attachments, each of which
 * describes one uploaded file.
 */
package com.renteto.hs.laowu.app.myinandout.detail;

import java.util.List;

public class DetailEntity {

    public DetailsBean details;

    public static class DetailsBean {

        public String busProjectName;
        public String busContractorName;
        public int joinLeaveId;
        public String eecGroupName;
        public String ejaCtypeName;
        public String ejaCtypeCode;
        public String executeNotes;
        public String ejaTime;
        /**
         * The activity hides the attachment block when this list is empty. Otherwise it uses each
         * entry's fileExtension to choose how to open its fileHttpPath.
         */
        public List<ExecuteAccessoryBean> executeAccessory;

        public static class ExecuteAccessoryBean {

            public String fileExtension;
            public String fileName;
            public String fileSize;
            public String uploadUserDesc;
            public String uploadUserName;
            public String uploadTime;
            public String fileHttpPath;
        }
    }
}
