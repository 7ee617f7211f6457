// Stand-in for the NetEase IM UIKit class MsgItem: the UIKit is not served as a library. A message
// search hit (one session with its matching messages).
package com.netease.nim.uikit.business.contact.core.item;

import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

public class MsgItem extends AbsContactItem {

    private final MsgIndexRecord record;

    public MsgItem(MsgIndexRecord record) {
        this.record = record;
    }

    public MsgIndexRecord getRecord() {
        return record;
    }

    @Override
    public int getItemType() {
        return ItemTypes.MSG;
    }
}
