package com.renteto.hs.laowu.common.tab;

/**
 * 设备分类
 */
public class DeviceTabInfo {
}
