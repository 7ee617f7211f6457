// Stand-in for the Baidu Map SDK class BitmapDescriptor: the SDK is not served. Instead of a
// bitmap it keeps the drawable id or the text shown by the view it was made from.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;
    final String label;

    BitmapDescriptor(int resourceId, String label) {
        this.resourceId = resourceId;
        this.label = label;
    }
}
