// Stand-in for the NetEase IM UIKit class ContactDataProvider: the UIKit is not served as a
// library. Provides the items of the requested types for a query. The stand-in answers the
// message type (ItemTypes.MSG) from the SDK's full-text message search; it keeps no friend or
// team index of its own, so FRIEND/TEAM queries give no rows.
package com.netease.nim.uikit.business.contact.core.provider;

import android.text.TextUtils;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.ArrayList;
import java.util.List;

public class ContactDataProvider implements IContactDataProvider {

    private static final int MSG_SEARCH_LIMIT = 50;

    private final int[] itemTypes;

    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    @Override
    public List<AbsContactItem> provide(String query) {
        List<AbsContactItem> items = new ArrayList<>();
        if (TextUtils.isEmpty(query)) {
            return items;
        }
        for (int type : itemTypes) {
            if (type == ItemTypes.MSG) {
                List<MsgIndexRecord> records = NIMClient.getService(MsgService.class).searchAllSessionBlock(query, MSG_SEARCH_LIMIT);
                if (records != null) {
                    for (MsgIndexRecord record : records) {
                        items.add(new MsgItem(record));
                    }
                }
            }
        }
        return items;
    }
}
