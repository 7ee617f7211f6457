// Stand-in for the Baidu Search SDK class PoiSearch: the SDK is not served and asks Baidu's
// servers. A nearby search answers on the main thread with places made from its keyword around
// its location (see PlaceBook).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null) return false;
        List<PoiInfo> places = PlaceBook.search(option.keyword,
                PlaceBook.province() + PlaceBook.city() + PlaceBook.district(),
                option.location, Math.min(option.radius, 800));
        final PoiResult result = new PoiResult(option.pageCapacity > 0 && places.size() > option.pageCapacity
                ? new ArrayList<>(places.subList(0, option.pageCapacity)) : places);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }
}
