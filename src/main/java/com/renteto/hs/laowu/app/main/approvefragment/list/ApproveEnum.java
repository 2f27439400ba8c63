/*
 * Approval status codes with their display names. ApproveItemAdapter compares an item's
 * approvalStatusCode against getCode to choose the status text colour.
 */
package com.renteto.hs.laowu.app.main.approvefragment.list;

public enum  ApproveEnum {

    SPZ(1106513,"审批中"),//审批中
    SPJJ(1106515,"审批拒绝"),//审批拒绝
    DZX(1106522,"待执行"),//待执行
    ZZTG(1106523,"执行通过"),//执行通过
    ZZTH(1106524,"执行退回"),//执行退回
    YZF(1106516,"已作废");//已作废

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    ApproveEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

}
