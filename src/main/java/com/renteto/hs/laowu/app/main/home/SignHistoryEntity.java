/*
 * Sign-history response: entries with time, device address and int type and source codes, all
 * Serializable for Java serialization.
 */
package com.renteto.hs.laowu.app.main.home;

import java.io.Serializable;
import java.util.List;

public class SignHistoryEntity implements Serializable{

    public List<ListBean> list;

    public static class ListBean implements Serializable{
        public String syncAttendanceTime;
        public String syncDeviceAddr;
        public int syncTypeCode;
        public int syncSourceTypeCode;
    }
}
