// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate: a new map status to apply.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
