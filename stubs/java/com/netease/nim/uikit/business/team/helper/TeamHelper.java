// Stand-in for the NetEase IM UIKit class TeamHelper: the UIKit is not served as a library. Team
// and member names and the member order used by the group screens.
package com.netease.nim.uikit.business.team.helper;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.team.ITeamProvider;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.Comparator;

public class TeamHelper {

    /** Owner first, then managers, then everyone else; equal ranks by join time. */
    public static Comparator<TeamMember> teamMemberComparator = new Comparator<TeamMember>() {
        @Override
        public int compare(TeamMember a, TeamMember b) {
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : 1) : -1;
            }
            int ra = rank(a.getType());
            int rb = rank(b.getType());
            if (ra != rb) {
                return ra - rb;
            }
            return Long.compare(a.getJoinTime(), b.getJoinTime());
        }

        private int rank(TeamMemberType type) {
            if (type == TeamMemberType.Owner) {
                return 0;
            } else if (type == TeamMemberType.Manager) {
                return 1;
            }
            return 2;
        }
    };

    public static Team getTeam(String teamId) {
        ITeamProvider provider = NimUIKit.getTeamProvider();
        return provider == null || teamId == null ? null : provider.getTeamById(teamId);
    }

    /** The team's name, or its id when the team is not known. */
    public static String getTeamName(String teamId) {
        Team team = getTeam(teamId);
        return team == null || TextUtils.isEmpty(team.getName()) ? teamId : team.getName();
    }

    /** "我" for the current account, else the member's team nickname or user display name. */
    public static String getTeamMemberDisplayName(String tid, String account) {
        if (account != null && account.equals(NimUIKit.getAccount())) {
            return "我";
        }
        return getDisplayNameWithoutMe(tid, account);
    }

    /** The member's team nickname, else the user's display name (also for the current account). */
    public static String getDisplayNameWithoutMe(String tid, String account) {
        ITeamProvider provider = NimUIKit.getTeamProvider();
        TeamMember member = provider == null || tid == null ? null : provider.getTeamMember(tid, account);
        if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
            return member.getTeamNick();
        }
        return UserInfoHelper.getUserDisplayName(account);
    }
}
