/*
 * Maps each attendance status to the numeric code the server uses; getCode returns it.
 */
package com.renteto.hs.laowu.common.model.constant;

/**
 * 考勤状态
 */
public enum AttendanceStatusEnum {
    NOLMAL(1080501),//正常
    ERROR(1080502),//异常
    KUANGGONG(1080503);//旷工

    private int code;

    AttendanceStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
