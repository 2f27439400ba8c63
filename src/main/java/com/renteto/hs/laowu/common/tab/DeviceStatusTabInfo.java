package com.renteto.hs.laowu.common.tab;

/**
 * 设备状态
 */
public class DeviceStatusTabInfo {
}
