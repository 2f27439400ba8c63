package com.renteto.hs.laowu.app.main.approvefragment.list;

/**
 * Mirrors the status codes in ApproveEnum; keep both in step if a code changes.
 */
public class ApprovalStatusCode {

    private int SPZ = 1106513;//审批中
    private int SPJJ = 1106515;//审批拒绝
    private int DZX = 1106522;//待执行
    private int ZZTG = 1106523;//执行通过
    private int ZZTH = 1106524;//执行退回
    private int YZF = 1106516;//已作废
}
