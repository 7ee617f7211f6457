// Stand-in for the Baidu Search SDK class GeoCoder: the SDK is not served and asks Baidu's
// servers. A reverse geocode answers on the main thread with the region of the location setting
// and the places at the given point (see PlaceBook).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceBook;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) return false;
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = PlaceBook.province();
        detail.city = PlaceBook.city();
        detail.district = PlaceBook.district();
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(detail,
                PlaceBook.around(option.location, option.radius, option.pageSize));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }
}
