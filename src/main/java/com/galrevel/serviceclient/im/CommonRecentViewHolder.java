/*
 * Renders one row of the recent-conversation list for the IM UI kit, overriding how its preview
 * text, company label and online-state text are chosen. getContent first looks for a locally saved
 * draft keyed by the numeric contact id, and otherwise falls back to descOfMsg, which builds a
 * digest by message type. updateCompany reads the peer's user-info extension as JSON and shows the
 * first company's name.
 */
package com.galrevel.serviceclient.im;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.netease.nim.uikit.business.recent.holder.RecentViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.dao.SessionDraft;
import com.galrevel.serviceclient.dao.SessionDraftDatabase;

public class CommonRecentViewHolder extends RecentViewHolder {

    CommonRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getContent(RecentContact recent) {
        // -1 is used when the contact id is not a number, so a non-numeric id looks up draft -1
        // instead of throwing.
        long sessionId = -1;
        try {
            sessionId = Long.valueOf(recent.getContactId());
        } catch (NumberFormatException e) {

        }
        SessionDraft sessionDraft = SessionDraftDatabase.getInstance(App.getInstance()).getUserDao().findById(sessionId);

        // A saved draft takes precedence over the last message.
        if (sessionDraft != null) {
            // Draft text is shown with a "[草稿] " prefix in place of the last message.
            return "[草稿] " + sessionDraft.content;
        } else {
            return descOfMsg(recent);
        }
    }

    @Override
    protected void updateCompany(RecentContact recent) {
        // Only one-to-one sessions carry a company label. Every other path sets empty text, so a
        // reused row shows no stale label.
        if (recent.getSessionType() == SessionTypeEnum.P2P) {
            NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(
                    recent.getContactId());
            if (nimUserInfo == null) {
                tvCompany.setText("");
            } else {
                String jsonStr = nimUserInfo.getExtension();
                Gson gson = new Gson();
                CompanyData companyData = null;
                try {
                    // A null or malformed extension leaves companyData null, because Gson returns
                    // null for null input and parse errors are caught.
                    companyData = gson.fromJson(jsonStr, CompanyData.class);
                } catch (JsonParseException e) {
                    companyData = null;
                }

                // Only the first entry is shown; for example, a list [X, Y] displays "[X]". An
                // empty list, a null list or a null first entry clears the label.
                if (companyData != null && companyData.getCompanyList() != null && companyData.getCompanyList().size() > 0 && companyData.getCompanyList().get(0) != null) {
                    tvCompany.setText("[" + companyData.getCompanyList().get(0).getCompanyName() + "]");
                } else {
                    tvCompany.setText("");
                }
            }
        } else {
            tvCompany.setText("");
        }
    }

    @Override
    protected String getOnlineStateContent(RecentContact recent) {
        String onlineStateContent;
        // Online-state text comes from the kit's provider only for P2P sessions with online state
        // enabled; other sessions use the parent's result.
        if (recent.getSessionType() == SessionTypeEnum.P2P && NimUIKitImpl.enableOnlineState()) {
            onlineStateContent = NimUIKitImpl.getOnlineStateContentProvider().getSimpleDisplay(recent.getContactId());
        } else {
            onlineStateContent = super.getOnlineStateContent(recent);
        }

        return onlineStateContent;
    }

    /**
     * 消息文字摘要
     */
    String descOfMsg(RecentContact recent) {
        // Text messages show their content as is. Tip and attachment messages ask the callback
        // first, and fall back to the kit's default digest when there is no callback or it returns
        // null.
        if (recent.getMsgType() == MsgTypeEnum.text) {
            String messageText = recent.getContent();
            return messageText;
        } else if (recent.getMsgType() == MsgTypeEnum.tip) {
            String tip = null;
            if (getCallback() != null) {
                tip = getCallback().getDigestOfTipMsg(recent);
            }
            if (tip == null) {
                tip = NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
            }
            return tip;
        } else {
            if (recent.getAttachment() != null) {
                String digest = null;
                if (getCallback() != null) {
                    digest = getCallback().getDigestOfAttachment(recent, recent.getAttachment());
                }
                if (digest == null) {
                    digest = NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
                }
                return digest;
            } else if (recent.getSessionType() == SessionTypeEnum.Ysf) {
                return recent.getContent();
            } else {
                return "[未知]";
            }
        }
    }
}
