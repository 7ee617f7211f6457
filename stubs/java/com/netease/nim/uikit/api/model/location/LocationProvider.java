// Stand-in for the NetEase IM UIKit interface LocationProvider: the UIKit is not served as a
// library. The host app supplies it; the chat opens a location message's map through it.
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

public interface LocationProvider {

    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
