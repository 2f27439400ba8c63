/*
 * Response model for one approval record, returned by getAppealDetail and passed whole into the
 * content tab's Bundle. Its workFlowInfo is passed separately to the two workflow tabs.
 * approvalFlag decides whether the apply button may show. Each class declared here implements
 * Serializable, so putSerializable can store it along with its nested lists.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail;

import com.renteto.hs.laowu.common.model.bean.FileBean;

import java.io.Serializable;
import java.util.List;

public class ApproveDetailEntity implements Serializable{

    public String combinationId;
    public String title;
    public boolean approvalFlag;
    public String approvalStatusCodeName;
    public int approvalStatusCode;
    /**
     * applyInfo and executeInfo entries share one shape: a name/value pair plus a type int, an
     * attachment list and an image list.
     */
    public List<ApplyInfoBean> applyInfo;
    public List<ExecuteInfoBean> executeInfo;
    public WorkFlowInfoBean workFlowInfo;

    public static class ApplyInfoBean implements Serializable{

        public String name;
        public String value;
        public int type;
        public List<FileBean> attachList;
        public List<String> imageList;
    }

    public static class ExecuteInfoBean implements Serializable{

        public String name;
        public String value;
        public int type;
        public List<FileBean> attachList;
        public List<String> imageList;
    }

    public static class WorkFlowInfoBean implements Serializable{

        public String flowImageHttpUrl;
        public List<FlowProgressBean> flowProgress;
        public List<FlowNodesBean> flowNodes;


        public static class FlowProgressBean implements Serializable{

            public String nodeName;
            public String nodeExecuteUser;
            public String nodeApprovalStatusName;
            /**
             * Unlike the record-level approvalStatusCode, the node status code is a String.
             */
            public String nodeApprovalStatusCode;
            public String nodeRemark;
            public String nodeEndTime;
            public String nodeDuration;
            public String nodeBeginTime;
        }

        public static class FlowNodesBean implements Serializable{

            public String nodeName;
            public List<NodeApprovalUserBean> nodeApprovalUser;

            public static class NodeApprovalUserBean implements Serializable{

                public String userDesc;
                public String userName;
            }
        }
    }
}
