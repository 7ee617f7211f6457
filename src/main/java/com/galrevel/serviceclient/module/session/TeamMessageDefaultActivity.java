/*
 * Team chat screen that adds two things to the kit's team activity. When it is created while
 * ZDZCache holds a file, it asks once whether to send that file here, and on restart it shows a
 * message left in ZDZCache. It also keeps typed text as a draft keyed by the numeric team id. The
 * first onResume puts the stored draft into the input box. onDestroy saves, updates or deletes the
 * draft, and it makes sure a drafted team has a recent-contact entry.
 */
package com.galrevel.serviceclient.module.session;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.dao.SessionDraft;
import com.galrevel.serviceclient.dao.SessionDraftDatabase;
import com.galrevel.serviceclient.im.ZDZCache;
import com.galrevel.serviceclient.view.CommonDefinedDialog;

import java.util.List;

/**
 * Team chat, the team counterpart of P2PMessageDefaultActivity: offers a file held in ZDZCache
 * once, and keeps a per-session draft in SessionDraftDatabase (the recent list shows it).
 */
public class TeamMessageDefaultActivity extends TeamMessageActivity {

    /**
     * A null anchor or backToClass leaves that extra out. CLEAR_TOP with SINGLE_TOP brings an
     * existing chat forward instead of stacking a second one.
     */
    public static void start(Activity activity, String tid, SessionCustomization customization,
                             Class<? extends Activity> backToClass, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", tid);
        intent.putExtra("customization", customization);
        if (backToClass != null) {
            intent.putExtra("backToClass", backToClass);
        }
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(activity, TeamMessageDefaultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The question is asked only when a file is waiting; otherwise the chat opens as usual.
        if (ZDZCache.getFile() != null) {
            CommonDefinedDialog dialog = new CommonDefinedDialog(this, "提示", "是否在本会话发送文件？");
            // The negative listener is the one that builds the file message and sends it to this
            // team.
            dialog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
                @Override
                public void OnClick() {
                    IMMessage message = MessageBuilder.createFileMessage(sessionId, SessionTypeEnum.Team, ZDZCache.getFile(), ZDZCache.getFile().getName());
                    message.setEnv(Constant.BASE_ENV);
                    sendMessage(message);
                }
            });
            // Clearing on dismiss, however the dialog closes, means the same file is offered only
            // once.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ZDZCache.clearFile();
                }
            });
            dialog.show();
        }
    }

    /**
     * A message sent from a screen this chat opened (the location picker leaves it in ZDZCache) is
     * shown when the chat comes back, as the P2P chat does.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // A message left in ZDZCache is handed to the message list once and then cleared, so a
        // later restart does not show it twice.
        if (ZDZCache.getMessage() != null) {
            fragment.getMessageListPanel().onMsgSend(ZDZCache.getMessage());
            ZDZCache.clearMessage();
        }
    }

    /**
     * Set on the first onResume, so the draft is read back only once and later resumes keep what
     * the user has typed.
     */
    private boolean draftRestored;

    /**
     * Draft key: the team id as a number, for example "123" gives 123; an id that does not parse
     * gives -1, so every such team shares that one key.
     */
    private Long draftId() {
        try {
            return Long.valueOf(sessionId);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped after the first resume; a null lookup result leaves the input box as it is.
        SessionDraft draft = draftRestored ? null : SessionDraftDatabase.getInstance(App.getInstance()).getUserDao().findById(draftId());
        draftRestored = true;
        if (draft != null) {
            fragment.getInputPanel().getMessageEditText().setText(draft.content);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String content = fragment.getInputPanel().getMessageEditText().getText().toString();
        SessionDraftDatabase db = SessionDraftDatabase.getInstance(App.getInstance());
        SessionDraft draft = new SessionDraft(draftId(), content, TimeUtils.getNowMills());
        // Whitespace-only text counts as empty: for example "  " trims to "" and takes the delete
        // branch.
        if (!TextUtils.isEmpty(content.trim())) {
            // Update when a row exists and insert otherwise, so a team's draft is replaced rather
            // than added again.
            if (db.getUserDao().findById(draft.id) != null) {
                db.getUserDao().update(draft);
            } else {
                db.getUserDao().insertUser(draft);
            }
            // A drafted chat stays in the session list.
            NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                @Override
                public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                    // Acts only on a successful query that returned a list; a failure adds
                    // nothing.
                    if (code == 200 && recents != null) {
                        for (RecentContact recentContact : recents) {
                            if (recentContact.getContactId().equals(sessionId)) {
                                return;
                            }
                        }
                        // No recent entry matched, so an empty one is created for this team with
                        // the current time, which keeps the drafted chat in the session list.
                        NIMClient.getService(MsgService.class).createEmptyRecentContact(sessionId, SessionTypeEnum.Team, 0, TimeUtils.getNowMills(), true);
                    }
                }
            });
        } else if (db.getUserDao().findById(draft.id) != null) {
            // Empty text removes a stored draft, so the list no longer shows one.
            db.getUserDao().delete(draft);
        }
    }
}
