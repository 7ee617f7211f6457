/*
 * Renders file-message search results, one row per message, from the list instance the caller
 * passes in. Changes the caller makes to that list show after notifyDataSetChanged. Each row shows
 * the sender's avatar and display name, plus the file's icon, name and size. It also shows whether
 * the file was downloaded and a short send time. A period header appears only where the row's
 * period label differs from the row above it.
 */
package com.galrevel.serviceclient.im.session.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.dao.SessionDraftDatabase;
import com.galrevel.serviceclient.utils.FileIcons;
import com.galrevel.serviceclient.utils.TimeUtil;

import java.util.Date;
import java.util.List;

/**
 * 搜索结果ListView Adapter
 */
public class SearchMessageFileAdapter extends BaseAdapter {

    private Context context;
    private List<IMMessage> messages;

    public SearchMessageFileAdapter(Context context, List<IMMessage> messages) {
        this.context = context;
        // Not copied: the activity clears and fills this same list.
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public IMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileViewHolder holder;
        // A recycled row carries its holder in the tag, so child views are looked up only once per
        // inflated row.
        if (convertView != null) {
            holder = (FileViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_message_file, parent, false);
            holder = new FileViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The position is passed so the header logic can compare this row with the row before it.
        holder.refresh(getItem(position),position);
        return convertView;
    }

    private String getTimeText(long time){
        String timeText = "";
        // The week test comes first, so a time that passes both checks is labelled 本周. Anything
        // outside this month gets a year-and-month label.
        if (TimeUtil.isThisWeek(time)){
            //本周
            timeText = "本周";
        }else if (TimeUtil.isThisMonth(time)){
            //本月
            timeText = "本月";
        }else {
            timeText = TimeUtil.dateToString(new Date(time),"yyyy年MM月");
        }
        return timeText;
    }
    private class FileViewHolder {
        private HeadImageView iv_head;
        private TextView tv_time_title;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_file_name;
        private TextView tv_file_size;
        private ImageView iv_file;

        public FileViewHolder(View view) {
            iv_head = (HeadImageView) view.findViewById(R.id.iv_head);
            tv_time_title = (TextView) view.findViewById(R.id.tv_time_title);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_file_name = (TextView) view.findViewById(R.id.tv_file_name);
            tv_file_size = (TextView) view.findViewById(R.id.tv_file_size);
            iv_file = (ImageView) view.findViewById(R.id.iv_file);
        }

        public void refresh(IMMessage item,int position) {
            iv_head.loadBuddyAvatar(item.getFromAccount());
            refreshNickname(item);
            refreshFile(item);
            refreshTime(item,position);
        }

        private void refreshNickname(IMMessage message){
            // Caps the name width at the screen width minus 140 dp (80 + 8 + 8 + 28 + 8 + 8).
            int width = ScreenUtil.screenWidth - ScreenUtil.dip2px(80 + 8 + 8 + 28 + 8 + 8);
            tv_name.setMaxWidth(width);
            // In a team session the name is the sender's display name within that team; otherwise
            // it is the user's display name.
            if (message.getSessionType() == SessionTypeEnum.Team) {
                tv_name.setText(TeamHelper.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()));
            } else {
                tv_name.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
            }
        }

        private void refreshFile(IMMessage message){
            // The cast depends on the list holding only file messages, which the activity's type
            // filter provides.
            FileAttachment attachment = (FileAttachment) message.getAttachment();
            iv_file.setImageResource(FileIcons.smallIcon(attachment.getDisplayName()));
            tv_file_name.setText(attachment.getDisplayName());
            StringBuilder str = new StringBuilder();
            str.append(FileUtil.formatFileSize(attachment.getSize()));
            str.append("  ");
            // Download state comes from a stored record looked up by the attachment URL. A match
            // appends the downloaded label after the formatted size and two spaces.
            if (SessionDraftDatabase.getInstance(App.getInstance()).getDownFileInfoDao().findByUrl(attachment.getUrl()) != null) {
                str.append(context.getString(R.string.file_transfer_state_downloaded));
            } else {
                str.append(context.getString(R.string.file_transfer_state_undownload));
            }
            tv_file_size.setText(str.toString());
        }

        private void refreshTime(IMMessage message,int position){
            // Example: if rows 0 and 1 both fall this month but not this week, both get 本月. Row 0
            // shows the header and row 1 hides it, while a later row from an earlier month shows
            // its own header.
            if (position ==0){
                tv_time_title.setVisibility(View.VISIBLE);
                tv_time_title.setText(getTimeText(message.getTime()));
            }else {
                String curDateText = getTimeText(message.getTime());
                String preDateText = getTimeText(getItem(position-1).getTime());
                if (curDateText.equals(preDateText)){
                    // The row may be recycled from one that showed the header, so visibility is
                    // set on every bind.
                    tv_time_title.setVisibility(View.GONE);
                }else {
                    tv_time_title.setVisibility(View.VISIBLE);
                    tv_time_title.setText(getTimeText(message.getTime()));
                }
            }
            // Fully qualified because the project's own TimeUtil is imported under the same simple
            // name.
            String shortTime = com.netease.nim.uikit.common.util.sys.TimeUtil.getTimeShowString(message.getTime(),true);
            tv_time.setText(shortTime);
        }
    }
}
