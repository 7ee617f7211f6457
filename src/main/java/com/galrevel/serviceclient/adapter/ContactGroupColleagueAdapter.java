/*
 * Shows contacts under collapsible group headers, each group nesting a ContactColleagueAdapter
 * over its members. The expanded flag lives on the ContactGroup itself, so it survives rebinding
 * and scrolling. A header tap flips that flag and updates the arrow and list directly, without
 * notifying the adapter. Member taps go to the OnChildItemClickListener, and setKeyword rebinds
 * every group so each nested adapter is rebuilt with the new keyword.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.Contact;
import com.galrevel.serviceclient.model.ContactGroup;

import java.util.List;

public class ContactGroupColleagueAdapter extends BaseQuickAdapter<ContactGroup, BaseViewHolder> {
    private String keyword;
    /**
     * Read when a member is tapped, not when a row is bound, so it can be set before or after
     * binding; while null, member taps are ignored.
     */
    private OnChildItemClickListener listener;
    public void setListener(OnChildItemClickListener listener) {
        this.listener = listener;
    }

    public ContactGroupColleagueAdapter(List<ContactGroup> data) {
        super(R.layout.item_contact_group, data);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactGroup item) {
        TextView tvGroupName = helper.getView(R.id.tv_group_name);
        ImageView ivArrows = helper.getView(R.id.iv_arrows);
        RelativeLayout rlGroup = helper.getView(R.id.item_group);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        tvGroupName.setText(StringUtil.isEmpty(item.getGroupName()) ? "" : item.getGroupName());
        // A new child adapter is created on each bind and captures the keyword value current at
        // that moment.
        ContactColleagueAdapter adapter = new ContactColleagueAdapter(item.getImList(),keyword);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        if (item.isExpansion()) {
            ivArrows.setImageResource(R.drawable.ic_arrows_down);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            ivArrows.setImageResource(R.drawable.ic_arrows_right);
            recyclerView.setVisibility(View.GONE);
        }

        // Only the model flag and these two views change, so the rest of the list does not rebind.
        // The next bind reads the same flag, so the view state stays consistent.
        rlGroup.setOnClickListener(view -> {
            if (item.isExpansion()) {
                item.setExpansion(false);
                ivArrows.setImageResource(R.drawable.ic_arrows_right);
                recyclerView.setVisibility(View.GONE);
            } else {
                item.setExpansion(true);
                ivArrows.setImageResource(R.drawable.ic_arrows_down);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onClick((Contact) adapter.getData().get(position));
                }
            }
        });
    }

    /**
     * Receives the Contact behind a tapped member row in any group.
     */
    public interface OnChildItemClickListener {
        void onClick(Contact item);
    }
}
