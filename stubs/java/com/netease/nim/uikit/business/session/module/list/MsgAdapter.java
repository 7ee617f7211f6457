// Part of the stand-in for the NetEase IM UIKit (not served as a library): the chat list adapter.
// Each message gets the row class the factory picks (one item type per row class) and its own
// row object; the time line is shown when five minutes passed since the previous message.
package com.netease.nim.uikit.business.session.module.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {

    public interface ViewHolderEventListener {
        void onViewHolderLongClick(View clickView, IMMessage item);
    }

    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000L;

    private final Container container;
    private final Map<Class<? extends MsgViewHolderBase>, Integer> viewTypes = new HashMap<>();
    private ViewHolderEventListener eventListener;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    protected int getViewType(IMMessage message) {
        Class<? extends MsgViewHolderBase> cls = MsgViewHolderFactory.getViewHolderByType(message);
        Integer type = viewTypes.get(cls);
        if (type == null) {
            type = viewTypes.size() + 1;
            viewTypes.put(cls, type);
            addItemType(type, 0, cls);
        }
        return type;
    }

    @Override
    protected String getItemKey(IMMessage message) {
        String uuid = message.getUuid();
        return uuid != null ? uuid : "obj@" + System.identityHashCode(message);
    }

    public boolean needShowTime(IMMessage message) {
        int index = mData.indexOf(message);
        if (index <= 0) {
            return true;
        }
        return message.getTime() - mData.get(index - 1).getTime() >= SHOW_TIME_INTERVAL;
    }

    /** Empties the list and forgets the rows' objects. */
    public void clearData() {
        mData.clear();
        clearHolders();
        notifyDataSetChanged();
    }
}
