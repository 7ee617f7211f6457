// Stand-in for the Baidu Map SDK class Overlay (something drawn on the map): the SDK is not
// served; an overlay keeps its position, label and z-index for the placeholder map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Overlay {
    final LatLng position;
    final String label;
    final int zIndex;

    Overlay(LatLng position, String label, int zIndex) {
        this.position = position;
        this.label = label;
        this.zIndex = zIndex;
    }

    @Override
    public String toString() {
        return (label == null || label.isEmpty() ? "" : label + " ") + position;
    }
}
