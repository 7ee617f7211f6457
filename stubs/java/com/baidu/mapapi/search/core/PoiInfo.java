// Stand-in for the Baidu Search SDK class PoiInfo (a named place): the SDK is not served.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String uid;
    public LatLng location;
    String name;
    String address;

    PoiInfo(String uid, String name, String address, LatLng location) {
        this.uid = uid;
        this.name = name;
        this.address = address;
        this.location = location;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
