// Stand-in for the Baidu Map SDK class BaiduMap: the SDK is not served and draws with native
// code. This keeps the map state it is given (status, my-location data, markers), shows it as
// text on its MapView, and reports status changes to the listener on the main thread.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(PlaceBook.lat(), PlaceBook.lng()), 12f);
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private OnMapStatusChangeListener statusListener;
    private boolean released;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        view.refresh();
        return overlay;
    }

    public void clear() {
        overlays.clear();
        view.refresh();
    }

    /** A placeholder map has no compass. */
    public void setCompassEnable(boolean enabled) {
    }

    /** A placeholder map has one look. */
    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.refresh();
    }

    /** The placeholder shows my location as text, so the marker look is not kept. */
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.refresh();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /** The new status holds at once; the listener hears start/change/finish on the main thread. */
    public void setMapStatus(MapStatusUpdate update) {
        if (update == null || released) return;
        final MapStatus before = status;
        final MapStatus after = update.applyTo(status);
        status = after;
        view.refresh();
        main.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener l = statusListener;
                if (l == null || released) return;
                l.onMapStatusChangeStart(before);
                l.onMapStatusChangeStart(before, REASON_DEVELOPER_ANIMATION);
                l.onMapStatusChange(after);
                l.onMapStatusChangeFinish(after);
            }
        });
    }

    void release() {
        released = true;
        statusListener = null;
        main.removeCallbacksAndMessages(null);
    }

    String describe() {
        StringBuilder sb = new StringBuilder("地图 中心 ").append(status.target).append(" 缩放 ").append(status.zoom);
        if (myLocationEnabled && locationData != null) {
            sb.append("\n我的位置 ").append(new LatLng(locationData.latitude, locationData.longitude));
        }
        for (Overlay overlay : overlays) {
            sb.append("\n标记 ").append(overlay);
        }
        return sb.toString();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
