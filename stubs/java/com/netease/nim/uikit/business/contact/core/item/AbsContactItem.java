// Stand-in for the NetEase IM UIKit class AbsContactItem: the UIKit is not served as a library.
// One row of a contact/search list; its type selects the row holder.
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {

    public abstract int getItemType();

    /** Group the item falls in when the strategy does not decide; null = default group. */
    public String belongsGroup() {
        return null;
    }
}
