// Stand-in for the NetEase IM UIKit class TeamMemberAitHelper: the UIKit is not served as a
// library. Remembers team chats in which an incoming message mentioned the current user
// ("@name") until the chat's recent entry is seen read.
package com.netease.nim.uikit.business.recent;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TeamMemberAitHelper {

    private static final Set<String> aitedTeams = Collections.synchronizedSet(new HashSet<String>());

    public static String getAitAlertString(String content) {
        return "[有人@你] " + content;
    }

    public static boolean hasAitExtension(RecentContact recent) {
        return recent != null && aitedTeams.contains(recent.getContactId());
    }

    public static void clearRecentContactAited(RecentContact recent) {
        if (recent != null) {
            aitedTeams.remove(recent.getContactId());
        }
    }

    /** Marks team chats whose incoming text mentions the current user by name or team nickname. */
    public static void checkIncoming(List<IMMessage> messages) {
        String me = NimUIKit.getAccount();
        if (messages == null || TextUtils.isEmpty(me)) {
            return;
        }
        for (IMMessage message : messages) {
            if (message.getSessionType() != SessionTypeEnum.Team || me.equals(message.getFromAccount())
                    || TextUtils.isEmpty(message.getContent())) {
                continue;
            }
            String content = message.getContent();
            String name = UserInfoHelper.getUserDisplayName(me);
            String nick = TeamHelper.getDisplayNameWithoutMe(message.getSessionId(), me);
            if (content.contains("@" + name) || content.contains("@" + nick) || content.contains("@" + me)) {
                aitedTeams.add(message.getSessionId());
            }
        }
    }

    public static void clearAll() {
        aitedTeams.clear();
    }
}
