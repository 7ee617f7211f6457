/*
 * Supplies the chat UI's location hooks: opening a map starts a map screen, while a location
 * request does nothing and never calls its callback.
 */
package com.galrevel.serviceclient.im.session;

import android.content.Context;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.galrevel.serviceclient.module.common.MapActivity_2;

public class NimDemoLocationProvider implements LocationProvider {
    @Override
    public void requestLocation(Context context, Callback callback) {

    }

    // 打开地图
    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // Latitude is passed before longitude here, the reverse of the order this method receives
        // them in.
        MapActivity_2.start(context, latitude, longitude, address);
    }
}
