// Stand-in for the NetEase IM UIKit class StringUtil: the UIKit is not served as a library.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }
}
