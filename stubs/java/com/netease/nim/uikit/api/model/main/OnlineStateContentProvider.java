// Stand-in for the (customised) NetEase IM UIKit interface OnlineStateContentProvider: the UIKit is
// not served as a library. The host app tells the kit how to show a contact's online state.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {

    /** Short text shown next to a name, e.g. in the recent contacts list. */
    String getSimpleDisplay(String account);

    boolean isOnline(String account);
}
