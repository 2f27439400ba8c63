// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption: how LocationClient
// asks for fixes.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;
    boolean isNeedAddress;
    boolean isNeedLocationDescribe;

    /** true: use the GPS provider as well as the network one. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Fixes are handed on as the device gives them, whatever system is named here. */
    public void setCoorType(String coorType) {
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
