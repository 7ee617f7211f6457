// Stand-in for the HeyTap (OPPO) push class HeytapPushManager: the push SDK is not served and
// talks to the vendor's push service. This one reaches no host; it only records initialisation.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    private static boolean inited;
    private static boolean debugMode;

    public static void init(Context context, boolean needLog) {
        debugMode = needLog;
        inited = true;
    }
}
