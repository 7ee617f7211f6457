// Stand-in for the NetEase IM UIKit class ToolBarOptions: the UIKit is not served as a library.
package com.netease.nim.uikit.common.activity;

public class ToolBarOptions {

    /** Title string resource; 0 = use titleString. */
    public int titleId = 0;

    public String titleString;

    /** Navigation icon drawable; 0 = a back arrow drawn in code. */
    public int navigateId = 0;

    /** Whether the title bar shows the navigation (back) button. */
    public boolean isNeedNavigate = true;
}
