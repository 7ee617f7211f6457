// Stand-in for the NetEase IM UIKit interface IContactDataProvider: the UIKit is not served as a library.
package com.netease.nim.uikit.business.contact.core.query;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.List;

public interface IContactDataProvider {

    /** Items matching the query text. */
    List<AbsContactItem> provide(String query);
}
