// Stand-in for the NetEase IM UIKit class ScreenUtil: the UIKit is not served as a library.
// Screen size and dp conversion from the display metrics.
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    static {
        apply(Resources.getSystem().getDisplayMetrics());
    }

    public static void init(Context context) {
        apply(context.getResources().getDisplayMetrics());
    }

    private static void apply(DisplayMetrics dm) {
        screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
        density = dm.density > 0 ? dm.density : 1f;
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * density + 0.5f);
    }
}
