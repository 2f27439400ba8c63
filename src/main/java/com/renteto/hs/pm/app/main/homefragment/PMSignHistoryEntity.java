/*
 * Serializable data holder whose list field carries ListBean records; ListBean is itself
 * Serializable, so the whole object graph can be serialized together.
 */
package com.renteto.hs.pm.app.main.homefragment;

import java.io.Serializable;
import java.util.List;

/**
 * 签到签退历史
 */
public class PMSignHistoryEntity implements Serializable {


    public List<ListBean> list;

    public static class ListBean implements Serializable{

        public String syncAttendanceTime;
        public String syncDeviceAddr;
        public String clockImage;
        public int syncTypeCode;
        public String remark;
        public int syncSourceTypeCode;
    }
}
