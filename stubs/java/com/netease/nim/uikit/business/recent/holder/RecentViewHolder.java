// Stand-in for the (customised) NetEase IM UIKit class RecentViewHolder: the UIKit is not served as
// a library. Fills one recent-contact row (built in code): avatar, name, company, last message,
// time, unread count and online state. Subclasses supply the message text.
package com.netease.nim.uikit.business.recent.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public abstract class RecentViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, RecentContact> {

    public static final String TAG_ROW = "nim_recent_row";
    public static final String TAG_NAME = "nim_recent_name";
    public static final String TAG_MESSAGE = "nim_recent_message";
    public static final String TAG_UNREAD = "nim_recent_unread";

    protected HeadImageView imgHead;
    protected TextView tvNickname;
    protected TextView tvCompany;
    protected TextView tvMessage;
    protected TextView tvDatetime;
    protected TextView tvUnread;
    protected TextView tvOnlineState;

    public RecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    /**
     * Unlike the UIKit's RecentViewHolder, this stub shows no send-state icon for a failed or
     * still-sending last message and does not shade sticky-on-top rows.
     */
    @Override
    public void convert(BaseViewHolder holder, RecentContact data, int position, boolean isScrolling) {
        bindViews((ViewGroup) holder.itemView);
        if (data.getSessionType() == SessionTypeEnum.P2P) {
            imgHead.loadBuddyAvatar(data.getContactId());
        } else {
            imgHead.loadTeamIconByTeam(TeamHelper.getTeam(data.getContactId()));
        }
        tvNickname.setText(UserInfoHelper.getUserTitleName(data.getContactId(), data.getSessionType()));
        updateCompany(data);
        MoonUtil.identifyFaceExpressionAndATags(holder.itemView.getContext(), tvMessage, getContent(data), 0);
        tvDatetime.setText(data.getTime() > 0 ? TimeUtil.getTimeShowString(data.getTime(), true) : "");
        int unread = data.getUnreadCount();
        tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        String online = getOnlineStateContent(data);
        tvOnlineState.setVisibility(TextUtils.isEmpty(online) ? View.GONE : View.VISIBLE);
        tvOnlineState.setText(online);
    }

    /** Text of the last message shown in the row. */
    protected abstract String getContent(RecentContact recent);

    protected String getOnlineStateContent(RecentContact recent) {
        return "";
    }

    /** Fills the company label; the base row has no company to show. */
    protected void updateCompany(RecentContact recent) {
        tvCompany.setText("");
    }

    protected RecentContactsCallback getCallback() {
        BaseQuickAdapter adapter = getAdapter();
        return adapter instanceof RecentContactAdapter ? ((RecentContactAdapter) adapter).getCallback() : null;
    }

    /** Builds the row once per item view and picks up its views. */
    private void bindViews(ViewGroup itemView) {
        View row = itemView.findViewWithTag(TAG_ROW);
        if (row == null) {
            itemView.removeAllViews();
            row = buildRow(itemView.getContext());
            itemView.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        imgHead = row.findViewWithTag("nim_recent_head");
        tvNickname = row.findViewWithTag(TAG_NAME);
        tvCompany = row.findViewWithTag("nim_recent_company");
        tvMessage = row.findViewWithTag(TAG_MESSAGE);
        tvDatetime = row.findViewWithTag("nim_recent_time");
        tvUnread = row.findViewWithTag(TAG_UNREAD);
        tvOnlineState = row.findViewWithTag("nim_recent_online");
    }

    private static View buildRow(Context context) {
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setTag(TAG_ROW);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (12 * d), (int) (10 * d), (int) (12 * d), (int) (10 * d));

        HeadImageView head = new HeadImageView(context);
        head.setTag("nim_recent_head");
        row.addView(head, new LinearLayout.LayoutParams((int) (44 * d), (int) (44 * d)));

        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(LinearLayout.VERTICAL);
        middle.setPadding((int) (10 * d), 0, (int) (10 * d), 0);
        LinearLayout nameLine = new LinearLayout(context);
        nameLine.setGravity(Gravity.CENTER_VERTICAL);
        TextView name = text(context, TAG_NAME, 16, 0xff333333);
        TextView company = text(context, "nim_recent_company", 13, 0xff888888);
        TextView online = text(context, "nim_recent_online", 12, 0xff888888);
        nameLine.addView(name);
        nameLine.addView(company);
        nameLine.addView(online);
        TextView message = text(context, TAG_MESSAGE, 13, 0xff999999);
        message.setSingleLine(true);
        middle.addView(nameLine);
        middle.addView(message);
        row.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        right.setGravity(Gravity.END);
        right.addView(text(context, "nim_recent_time", 12, 0xff999999));
        TextView unread = text(context, TAG_UNREAD, 11, 0xffffffff);
        unread.setBackgroundColor(0xfff04b4b);
        unread.setPadding((int) (5 * d), 0, (int) (5 * d), 0);
        right.addView(unread);
        row.addView(right);
        return row;
    }

    private static TextView text(Context context, String tag, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTag(tag);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setPadding(0, 0, (int) (4 * context.getResources().getDisplayMetrics().density), 0);
        return tv;
    }
}
