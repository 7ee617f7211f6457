// Stand-in for the NetEase IM UIKit class MsgItem: the UIKit is not served as a library. A message
// search hit (one session with its matching messages).
package com.netease.nim.uikit.business.contact.core.item;

import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

public class MsgItem extends AbsContactItem {

    private final MsgIndexRecord record;
    private final boolean querySession;

    public MsgItem(MsgIndexRecord record, boolean querySession) {
        this.record = record;
        this.querySession = querySession;
    }

    public MsgIndexRecord getRecord() {
        return record;
    }

    /** True when the hit stands for a whole session (several matches), false for one message. */
    public boolean isQuerySession() {
        return querySession;
    }

    @Override
    public int getItemType() {
        return ItemTypes.MSG;
    }
}
