// Stand-in for the NetEase IM UIKit class Extras: the UIKit is not served as a library. Intent
// extra keys of the chat screens.
package com.netease.nim.uikit.business.session.constant;

public interface Extras {
    String EXTRA_ACCOUNT = "account";
    String EXTRA_TYPE = "type";
    String EXTRA_CUSTOMIZATION = "customization";
    String EXTRA_ANCHOR = "anchor";
    String EXTRA_BACK_TO_CLASS = "backToClass";
}
