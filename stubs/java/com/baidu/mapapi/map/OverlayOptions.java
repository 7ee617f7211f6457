// Stand-in for the Baidu Map SDK class OverlayOptions: the SDK is not served.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
