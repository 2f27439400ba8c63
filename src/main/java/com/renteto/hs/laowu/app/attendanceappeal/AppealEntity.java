/*
 * Holds the appeal types the server returns, each pairing a display name with its code.
 */
package com.renteto.hs.laowu.app.attendanceappeal;

import java.util.List;

/**
 * 考勤申诉类型
 */
public class AppealEntity {

    public List<ListBean> list;

    public static class ListBean {
        public String name;//类型名称
        public int value;//类型编码
    }
}
