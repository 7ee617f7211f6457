// Stand-in for the hand-signature module's StatusBarCompat (an unpublished local module).
package android.king.signature.util;

import android.content.Context;

public class StatusBarCompat {
    /** The system's status bar height in px, 0 if the system does not define one. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
