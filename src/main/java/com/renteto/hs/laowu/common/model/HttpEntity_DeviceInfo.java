/*
 * Response body with three device lists: categories, classifications and statuses, each held as
 * tab info records.
 */
package com.renteto.hs.laowu.common.model;

import com.renteto.hs.laowu.common.tab.DeviceStatusTabInfo;
import com.renteto.hs.laowu.common.tab.DeviceTabInfo;
import com.renteto.hs.laowu.common.tab.DeviceTypeTabInfo;

import java.util.List;

/**
 * 设备信息
 */
public class HttpEntity_DeviceInfo {

    public List<DeviceTypeTabInfo> equipmentTypeList;//设备类别
    public List<DeviceTabInfo> equipmentList;//设备分类
    public List<DeviceStatusTabInfo> equipmentStatusList;//设备状态

}
