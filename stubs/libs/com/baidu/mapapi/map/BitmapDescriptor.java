// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor: a marker image, kept as
// its resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
