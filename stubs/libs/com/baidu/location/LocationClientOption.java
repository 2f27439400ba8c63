// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption: how LocationClient
// asks for fixes.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;
    boolean isNeedAddress;
    boolean isNeedLocationDescribe;

    /** true: use the GPS provider as well as the network one. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** "wgs84", "gcj02" or "bd09ll": the coordinate system of the fixes handed out. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** true: each fix carries its address (BDLocation.getAddrStr). */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }
}
