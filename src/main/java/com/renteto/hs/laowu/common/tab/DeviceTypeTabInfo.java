package com.renteto.hs.laowu.common.tab;

/**
 * 设备类别
 */
public class DeviceTypeTabInfo {
}
