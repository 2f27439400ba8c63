// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: keeps the overlays, the
// my-location data and configuration, and the map status (zoom kept in the min/max range).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    private boolean myLocationEnabled;
    private float maxZoom = 21;
    private float minZoom = 4;
    private MapStatus mapStatus;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private final List<CircleOptions> overlays = new ArrayList<>();

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus status = update.mapStatus;
        float zoom = Math.max(minZoom, Math.min(maxZoom, status.zoom));
        mapStatus = new MapStatus(status.target, zoom);
    }

    public MapStatus getMapStatus() {
        // Returns null until setMapStatus is first called, whereas the SDK's map always has a
        // current status to give.
        return mapStatus;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    public void addOverlay(CircleOptions options) {
        overlays.add(options);
    }

    public List<CircleOptions> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    /** Removes the overlays; the my-location layer stays. */
    public void clear() {
        overlays.clear();
    }
}
