// Part of the stand-in for the NetEase IM SDK (not served): read-only snapshots handed out by the in-process IM core.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

final class Snapshots {
    private Snapshots() {
    }

    static final class Recent implements RecentContact {
        String contactId;
        SessionTypeEnum sessionType;
        String fromAccount;
        MsgTypeEnum msgType = MsgTypeEnum.undef;
        String content = "";
        MsgAttachment attachment;
        long time;
        int unreadCount;

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }
    }

    static final class TeamView implements Team {
        private static final long serialVersionUID = 1L;
        String id;
        String name;
        String announcement;
        String creator;
        int memberCount;
        long createTime;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAnnouncement() {
            return announcement;
        }

        @Override
        public String getCreator() {
            return creator;
        }

        @Override
        public int getMemberCount() {
            return memberCount;
        }

        @Override
        public long getCreateTime() {
            return createTime;
        }
    }

    static final class Member implements TeamMember {
        String tid;
        String account;
        TeamMemberType type;

        @Override
        public String getTid() {
            return tid;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public TeamMemberType getType() {
            return type;
        }

        /**
         * The nickname, extension and inviter are always null here, while the SDK returns the
         * values it holds for the member.
         */
        @Override
        public String getTeamNick() {
            return null;
        }

        @Override
        public Map<String, Object> getExtension() {
            return null;
        }

        @Override
        public String getInvitorAccid() {
            return null;
        }

        /** Join times are not kept: members sort in the roster's order. */
        @Override
        public long getJoinTime() {
            return 0;
        }

        /**
         * Every member reads as in the team and not muted in this stub, unlike the SDK, which
         * reports the member's actual state.
         */
        @Override
        public boolean isInTeam() {
            return true;
        }

        @Override
        public boolean isMute() {
            return false;
        }
    }

    /** Name and extension ({"companyList": [...]}) are the backend's; an account it does not know has neither. */
    static final class User implements NimUserInfo {
        private static final long serialVersionUID = 1L;
        final String account;
        final String name;
        final String extension;

        User(String account, String[] profile) {
            this.account = account;
            this.name = profile == null ? null : profile[0];
            this.extension = profile == null ? null : profile[1];
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getExtension() {
            return extension;
        }

        @Override
        public Map<String, Object> getExtensionMap() {
            return extension == null ? null : com.alibaba.fastjson.JSON.parseObject(extension);
        }
    }
}
