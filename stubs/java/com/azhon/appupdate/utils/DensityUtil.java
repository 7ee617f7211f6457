// Stand-in for AppUpdate's DensityUtil: AppUpdate (pre-4.x API) is not served.
package com.azhon.appupdate.utils;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
