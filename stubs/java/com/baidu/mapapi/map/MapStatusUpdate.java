// Stand-in for the Baidu Map SDK class MapStatusUpdate: the SDK is not served. It holds the
// change (a new status, or only a zoom) that BaiduMap.setMapStatus applies to the current status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom : status.zoom);
    }
}
