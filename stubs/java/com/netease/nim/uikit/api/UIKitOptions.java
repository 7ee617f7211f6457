// Stand-in for the NetEase IM UIKit class UIKitOptions: the UIKit is not served as a library;
// only the options the app sets are kept.
package com.netease.nim.uikit.api;

public class UIKitOptions {

    /** Cache directory for the kit's files. */
    public String appCacheDir;

    /** Bubble background of received messages (drawable id, 0 = none). */
    public int messageLeftBackground;

    /** Bubble background of sent messages (drawable id, 0 = none). */
    public int messageRightBackground;
}
