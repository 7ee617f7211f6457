// Stand-in for the NetEase IM UIKit class NimToolBarOptions: the UIKit is not served as a library.
// Default title bar options: a back arrow that closes the screen.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.common.activity.ToolBarOptions;

public class NimToolBarOptions extends ToolBarOptions {

    public NimToolBarOptions() {
        isNeedNavigate = true;
    }
}
