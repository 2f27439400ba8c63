/*
 * Request body for submitApproval, filled by ApproveActivity: combinationId once, note and type
 * code per tap.
 */
package com.renteto.hs.laowu.app.main.approvefragment.approve;

public class ApproveParam {

    /**
     * approvalNotes : 审批意见
     * approvalTypeCode : 1106514 1106515 同意 不同意
     */

    public String approvalNotes;
    public int approvalTypeCode;
    public String combinationId;
    public String [] attachmentList ;
}
