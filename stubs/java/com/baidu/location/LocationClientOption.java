// Stand-in for the Baidu Location SDK class LocationClientOption: the SDK is not served.
package com.baidu.location;

public final class LocationClientOption {
    String coorType = "gcj02";
    int scanSpan;
    boolean openGps;
    boolean needPoiList;
    LocationMode locationMode = LocationMode.Hight_Accuracy;

    /**
     * The type is only stored: LocationClient reports the setting's coordinates unconverted,
     * unlike the SDK.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
        this.needPoiList = needPoiList;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
