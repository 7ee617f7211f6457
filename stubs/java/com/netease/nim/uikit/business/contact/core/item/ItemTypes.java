// Stand-in for the NetEase IM UIKit class ItemTypes: the UIKit is not served as a library.
package com.netease.nim.uikit.business.contact.core.item;

public interface ItemTypes {
    int LABEL = -1;
    int MSG = 4;
}
