// Stand-in for the Baidu Map SDK class MapStatus (centre and zoom of a map): the SDK is not served.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        LatLng target;
        float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        // Parts left unset (null target, NaN zoom) keep the map's current value when applied.
        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
