// Stand-in for the NetEase IM UIKit interface RecentContactsCallback: the UIKit is not served as a
// library. The host of a RecentContactsFragment hears about loads, unread counts and taps through it.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {

    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** Digest of an attachment message; null = the kit's default digest. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** Digest of a tip message; null = the kit's default digest. */
    String getDigestOfTipMsg(RecentContact recent);
}
