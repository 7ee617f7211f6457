// Stand-in for the NetEase IM UIKit class ContactHolder: the UIKit is not served as a library. Shows
// a contact-like row (avatar and name), built in code.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * A message hit shows its session's avatar and title name, and a label shows its text; any other
 * item, or a hit lacking a record or message, gets an empty name.
 */
public class ContactHolder extends AbsContactViewHolder<AbsContactItem> {

    private HeadImageView head;
    private TextView name;

    @Override
    public View inflate(LayoutInflater inflater) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(12), dp(8), dp(12), dp(8));
        head = new HeadImageView(context);
        name = new TextView(context);
        name.setTextSize(16);
        name.setPadding(dp(10), 0, 0, 0);
        row.addView(head, new LinearLayout.LayoutParams(dp(40), dp(40)));
        row.addView(name);
        return row;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, AbsContactItem item) {
        if (item instanceof MsgItem && ((MsgItem) item).getRecord() != null && ((MsgItem) item).getRecord().getMessage() != null) {
            IMMessage message = ((MsgItem) item).getRecord().getMessage();
            head.loadBuddyAvatar(message.getSessionId());
            name.setText(UserInfoHelper.getUserTitleName(message.getSessionId(), message.getSessionType()));
        } else if (item instanceof LabelItem) {
            name.setText(((LabelItem) item).getText());
        } else {
            name.setText("");
        }
    }
}
