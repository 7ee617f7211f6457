// Stand-in for the NetEase IM UIKit class MsgHolder: the UIKit is not served as a library. Shows a
// message search hit: session avatar and name, the matching text (or the match count) and time.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

/**
 * A hit without a message shows only its match count. Otherwise team sessions load the team icon
 * and other sessions load the buddy avatar. With more than one match the row shows the count and
 * no time; with exactly one it shows the message's digest and send time.
 */
public class MsgHolder extends AbsContactViewHolder<MsgItem> {

    private HeadImageView head;
    private TextView name;
    private TextView desc;
    private TextView time;

    @Override
    public View inflate(LayoutInflater inflater) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(12), dp(8), dp(12), dp(8));
        head = new HeadImageView(context);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(10), 0, dp(10), 0);
        name = new TextView(context);
        name.setTextSize(16);
        desc = new TextView(context);
        desc.setTextSize(13);
        desc.setTextColor(0xff999999);
        desc.setSingleLine(true);
        texts.addView(name);
        texts.addView(desc);
        time = new TextView(context);
        time.setTextSize(12);
        time.setTextColor(0xff999999);
        row.addView(head, new LinearLayout.LayoutParams(dp(40), dp(40)));
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(time);
        return row;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, MsgItem item) {
        MsgIndexRecord record = item.getRecord();
        IMMessage message = record.getMessage();
        if (message == null) {
            name.setText("");
            desc.setText(record.getCount() + "条相关的聊天记录");
            time.setText("");
            return;
        }
        if (message.getSessionType() == SessionTypeEnum.Team) {
            head.loadTeamIconByTeam(TeamHelper.getTeam(message.getSessionId()));
        } else {
            head.loadBuddyAvatar(message.getSessionId());
        }
        name.setText(UserInfoHelper.getUserTitleName(message.getSessionId(), message.getSessionType()));
        if (record.getCount() > 1) {
            desc.setText(record.getCount() + "条相关的聊天记录");
            time.setText("");
        } else {
            desc.setText(RecentCustomization.digestOf(message.getMsgType(), message.getContent()));
            time.setText(TimeUtil.getTimeShowString(message.getTime(), true));
        }
    }
}
