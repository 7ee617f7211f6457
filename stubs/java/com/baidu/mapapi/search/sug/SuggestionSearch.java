// Stand-in for the Baidu Search SDK class SuggestionSearch: the SDK is not served and asks
// Baidu's servers. A request answers on the main thread with places made from its keyword in its
// city (see PlaceBook); an empty keyword gives an empty list.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null) return false;
        String city = option.city == null || option.city.isEmpty() ? PlaceBook.city() : option.city;
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        for (PoiInfo place : PlaceBook.search(option.keyword, city, null, 800)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.getName();
            info.address = place.getAddress();
            info.pt = place.getLocation();
            infos.add(info);
        }
        final SuggestionResult result = new SuggestionResult(infos);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }
}
