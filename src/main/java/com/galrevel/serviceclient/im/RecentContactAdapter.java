/*
 * Subclasses the UI kit's recent-contact adapter to register the app's own row holders for two
 * item types. Both types use the same list-item layout and differ only in the holder class that
 * fills it, so contact and team rows share one look while their text logic stays separate.
 */
package com.galrevel.serviceclient.im;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.galrevel.serviceclient.R;

import java.util.List;

public class RecentContactAdapter extends com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter {

    public RecentContactAdapter(RecyclerView recyclerView, List<RecentContact> items) {
        super(recyclerView, items);
        // item type 1: single contact, item type 2: team
        addItemType(1, R.layout.nim_recent_contact_list_item, CommonRecentViewHolder.class);
        addItemType(2, R.layout.nim_recent_contact_list_item, TeamRecentViewHolder.class);
    }

}
