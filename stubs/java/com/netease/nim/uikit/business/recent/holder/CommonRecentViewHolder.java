// Stand-in for the NetEase IM UIKit class CommonRecentViewHolder: the UIKit is not served as a
// library. A recent-contact row whose text is the digest of the last message.
package com.netease.nim.uikit.business.recent.holder;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class CommonRecentViewHolder extends RecentViewHolder {

    public CommonRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getContent(RecentContact recent) {
        return descOfMsg(recent);
    }

    /** Digest of the last message; the host callback may word tips and attachments itself. */
    protected String descOfMsg(RecentContact recent) {
        String type = recent.getMsgType() == null ? "" : recent.getMsgType().name();
        RecentContactsCallback callback = getCallback();
        String digest = null;
        if ("text".equals(type)) {
            return recent.getContent();
        } else if ("tip".equals(type)) {
            if (callback != null) {
                digest = callback.getDigestOfTipMsg(recent);
            }
        } else if (recent.getAttachment() != null && callback != null) {
            digest = callback.getDigestOfAttachment(recent, recent.getAttachment());
        }
        return digest != null ? digest : NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
    }
}
