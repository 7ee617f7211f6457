// Stand-in for the NetEase IM UIKit class MsgViewHolderBase: the UIKit is not served as a library.
// One chat message row. The frame (time, avatar, sender name, bubble) is built in code; the
// subclass's content layout (getContentResId, inflated by id, or views added in code when it is 0)
// sits in the bubble. One object is kept per message.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {

    /** Tags set on the frame views, for finding them in a chat screen. */
    public static final String TAG_ITEM = "nim_msg_item";
    public static final String TAG_CONTENT = "nim_msg_content";
    public static final String TAG_TIME = "nim_msg_time";
    public static final String TAG_NAME = "nim_msg_name";
    public static final String TAG_AVATAR_LEFT = "nim_msg_avatar_left";
    public static final String TAG_AVATAR_RIGHT = "nim_msg_avatar_right";

    protected Context context;
    protected View view;
    protected IMMessage message;

    protected FrameLayout contentContainer;
    protected HeadImageView avatarLeft;
    protected HeadImageView avatarRight;
    protected TextView nameTextView;
    protected TextView timeTextView;
    private LinearLayout row;
    private LinearLayout column;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** Layout id of the bubble content; 0 when the subclass adds its views in inflateContentView. */
    protected abstract int getContentResId();

    /** Finds (or creates) the content views, once per row. */
    protected abstract void inflateContentView();

    /** Shows the current message in the content views. */
    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    /** True when the long click was handled; otherwise the chat shows its message menu. */
    protected boolean onItemLongClick() {
        return false;
    }

    /** Centred rows (tips, notices) have no avatar and no bubble. */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        message = data;
        BaseMultiItemFetchLoadAdapter adapter = getAdapter();
        context = adapter instanceof MsgAdapter && ((MsgAdapter) adapter).getContainer() != null
                ? ((MsgAdapter) adapter).getContainer().activity : holder.itemView.getContext();
        if (view == null) {
            buildFrame();
            int layout = getContentResId();
            if (layout != 0) {
                LayoutInflater.from(context).inflate(layout, contentContainer, true);
            }
            inflateContentView();
        }
        ViewGroup parent = (ViewGroup) holder.itemView;
        if (view.getParent() != parent) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            parent.removeAllViews();
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshFrame();
        bindContentView();
    }

    private void buildFrame() {
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setTag(TAG_ITEM);
        root.setPadding((int) (10 * d), (int) (6 * d), (int) (10 * d), (int) (6 * d));

        timeTextView = new TextView(context);
        timeTextView.setTag(TAG_TIME);
        timeTextView.setTextSize(12);
        timeTextView.setTextColor(0xff999999);
        timeTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(timeTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        row = new LinearLayout(context);
        avatarLeft = new HeadImageView(context);
        avatarLeft.setTag(TAG_AVATAR_LEFT);
        avatarRight = new HeadImageView(context);
        avatarRight.setTag(TAG_AVATAR_RIGHT);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding((int) (8 * d), 0, (int) (8 * d), 0);
        nameTextView = new TextView(context);
        nameTextView.setTag(TAG_NAME);
        nameTextView.setTextSize(12);
        nameTextView.setTextColor(0xff888888);
        contentContainer = new FrameLayout(context);
        contentContainer.setTag(TAG_CONTENT);
        column.addView(nameTextView);
        column.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int head = (int) (40 * d);
        row.addView(avatarLeft, new LinearLayout.LayoutParams(head, head));
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(avatarRight, new LinearLayout.LayoutParams(head, head));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view = root;

        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClick()) {
                    return true;
                }
                BaseMultiItemFetchLoadAdapter adapter = getAdapter();
                if (adapter instanceof MsgAdapter && ((MsgAdapter) adapter).getEventListener() != null) {
                    ((MsgAdapter) adapter).getEventListener().onViewHolderLongClick(v, message);
                    return true;
                }
                return false;
            }
        });
        View.OnClickListener avatarClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionEventListener listener = NimUIKitImpl.getSessionListener();
                if (listener != null) {
                    listener.onAvatarClicked(context, message);
                }
            }
        };
        View.OnLongClickListener avatarLongClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SessionEventListener listener = NimUIKitImpl.getSessionListener();
                if (listener != null) {
                    listener.onAvatarLongClicked(context, message);
                    return true;
                }
                return false;
            }
        };
        avatarLeft.setOnClickListener(avatarClick);
        avatarRight.setOnClickListener(avatarClick);
        avatarLeft.setOnLongClickListener(avatarLongClick);
        avatarRight.setOnLongClickListener(avatarLongClick);
    }

    /**
     * This stub sets only the time, avatars, sender name and bubble background; the UIKit class
     * also shows the message's sending state (a progress indicator and a resend alert on failure)
     * and read receipts, which never appear here.
     */
    private void refreshFrame() {
        BaseMultiItemFetchLoadAdapter adapter = getAdapter();
        boolean showTime = !(adapter instanceof MsgAdapter) || ((MsgAdapter) adapter).needShowTime(message);
        timeTextView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        timeTextView.setText(TimeUtil.getTimeShowString(message.getTime(), false));

        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        avatarLeft.setVisibility(!middle && received && isShowHeadImage() ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(!middle && !received && isShowHeadImage() ? View.VISIBLE : View.GONE);
        if (!middle) {
            (received ? avatarLeft : avatarRight).loadBuddyAvatar(message.getFromAccount());
        }
        int gravity = middle ? Gravity.CENTER_HORIZONTAL : (received ? Gravity.LEFT : Gravity.RIGHT);
        row.setGravity(gravity);
        column.setGravity(gravity);

        boolean showName = !middle && received && message.getSessionType() == SessionTypeEnum.Team;
        nameTextView.setVisibility(showName ? View.VISIBLE : View.GONE);
        if (showName) {
            nameTextView.setText(TeamHelper.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()));
        }

        int background = middle ? 0 : (received ? leftBackground() : rightBackground());
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        } else {
            contentContainer.setBackground(null);
        }
    }
}
