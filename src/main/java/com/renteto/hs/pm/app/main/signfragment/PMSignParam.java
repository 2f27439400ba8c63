package com.renteto.hs.pm.app.main.signfragment;

/**
 * Body of the sign request; location fields come from the latest fix.
 */
public class PMSignParam {

    // 地址
    public String address;
    // 打卡的图片
    public String clockImage;
    // 纬度
    public double latitude;
    // 经度
    public double longitude;
    // 备注
    public String remark;
    // 同步时间
    public String syncAttendanceDate;

}
