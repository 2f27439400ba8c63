/*
 * Codes for the list tabs and for "my initiated" mode. The fragment sends one as approvalTabCode,
 * and the response's count fields are named after these codes.
 */
package com.renteto.hs.laowu.app.main.approvefragment.list;

public enum ApproveTabEnum {
    ALL(1106501, "全部"),
    DWSP(1106502, "待我审批"),
    WYSP(1106503, "我已审批"),
    DZX(1106504, "待执行"),
    YZF(1106505, "已作废"),
    WDFQ(1106506, "我的发起");



    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    ApproveTabEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

}
