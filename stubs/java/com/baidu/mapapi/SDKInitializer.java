// Stand-in for the Baidu Map SDK class SDKInitializer: the SDK is not served and needs native
// code; the placeholder map needs no set-up, so both calls do nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context appContext) {
    }

    public static void setCoordType(CoordType type) {
    }
}
