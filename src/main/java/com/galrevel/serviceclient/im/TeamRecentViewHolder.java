/*
 * Builds the preview line shown for a team conversation in the recent-contacts list. getContent
 * checks for a saved draft first. Otherwise it uses isHide to blank certain notifications and
 * custom messages, and for the rest prefixes the message description with the sender's team
 * display name. While the message is unread, it also applies the @-mention alert. Sender names
 * come from getTeamUserDisplayName, which subclasses can override.
 */
package com.galrevel.serviceclient.im;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.business.session.attach.ZdzCustomAttachment;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.dao.SessionDraft;
import com.galrevel.serviceclient.dao.SessionDraftDatabase;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

public class TeamRecentViewHolder extends com.netease.nim.uikit.business.recent.holder.CommonRecentViewHolder {


    public TeamRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getContent(final RecentContact recent) {
        // A contact id that is not numeric leaves -1 as the draft lookup key; the exception is
        // swallowed so the preview still renders.
        Long conversationId = -1L;
        try {
            conversationId = Long.valueOf(recent.getContactId());
        } catch (NumberFormatException e) {

        }
        SessionDraft sessionDraft = SessionDraftDatabase.getInstance(App.getInstance()).getUserDao().findById(conversationId);
        // A draft wins over everything else, even a message that isHide would blank.
        if (sessionDraft != null) {
            return "[草稿] " + sessionDraft.content;
        } else if (isHide(recent.getAttachment())) return "";
        String content = descOfMsg(recent);
        // 非通知消息，则根据fromAccount获取用户昵称
        final String fromAccount = recent.getFromAccount();
        // Only messages from other accounts that are not notifications get the name prefix; the
        // user's own messages and ones with an empty sender keep the bare description.
        if (!TextUtils.isEmpty(fromAccount) && !fromAccount.equals(NimUIKit.getAccount()) && !(recent.getAttachment() instanceof NotificationAttachment)) {
            String nick = getTeamUserDisplayName(recent.getContactId(), fromAccount);
            content = nick + ": " + content;

            // Once the conversation has no unread messages the @ mark is cleared, so it is not
            // shown again; while unread, the prefixed text is wrapped in the alert string instead.
            if (TeamMemberAitHelper.hasAitExtension(recent)) {
                // 有人@我
                if (recent.getUnreadCount() == 0) {
                    // 已读，清除标识
                    TeamMemberAitHelper.clearRecentContactAited(recent);
                } else {
                    content = TeamMemberAitHelper.getAitAlertString(content);
                }
            }
        }
        return content;
    }

    /**
     * Returns true when the preview should be empty. Member-change notifications show only when
     * the current IM account is the sole target: a kick listing just this account is shown, while
     * one listing two accounts, one listing another account, or a null target list is hidden.
     * Super-team owner changes and leave notices are always hidden, and other notification types
     * are shown.
     */
    private boolean isHide(MsgAttachment attachment) {
        if (attachment instanceof NotificationAttachment) {
            NotificationAttachment notificationAttachment = (NotificationAttachment) attachment;
            if (notificationAttachment.getType() == NotificationType.SUPER_TEAM_KICK ||
                    notificationAttachment.getType() == NotificationType.SUPER_TEAM_INVITE ||
                    notificationAttachment.getType() == NotificationType.SUPER_TEAM_LEAVE ||
                    notificationAttachment.getType() == NotificationType.InviteMember ||
                    notificationAttachment.getType() == NotificationType.KickMember ||
                    notificationAttachment.getType() == NotificationType.TransferOwner) {
                MemberChangeAttachment memberChangeAttachment = (MemberChangeAttachment) notificationAttachment;
                return memberChangeAttachment.getTargets() == null || memberChangeAttachment.getTargets().size() >= 2 || !memberChangeAttachment.getTargets().contains(UserInfoSPUtil.getIMAccount());
            } else if (notificationAttachment.getType() == NotificationType.SUPER_TEAM_CHANGE_OWNER) {
                return true;
            } else if (notificationAttachment.getType() == NotificationType.LeaveTeam) {
                return true;
            }
        } else if (attachment instanceof ZdzCustomAttachment) {
            ZdzCustomAttachment zdzCustomAttachment = (ZdzCustomAttachment) attachment;
            // Custom messages are hidden only when their serve show type is exactly "0"; a null
            // type is shown.
            return "0".equals(zdzCustomAttachment.getServeShowType());
        }
        return false;
    }

    /**
     * Protected hook so subclasses can supply names from a different source.
     */
    protected String getTeamUserDisplayName(String tid, String account) {
        return TeamHelper.getTeamMemberDisplayName(tid, account);
    }
}
