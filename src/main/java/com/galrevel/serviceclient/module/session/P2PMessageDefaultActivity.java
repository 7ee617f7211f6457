/*
 * Opens a one-to-one chat on the inherited chat activity and adds three things: a waiting file
 * share, a one-off tip message, and per-session drafts. On create it offers to send a file held in
 * ZDZCache and, when a tip was passed in, installs a hook that sends that tip as a tip message.
 * Each restart shows any message held in ZDZCache in the list, after a delay. Drafts live in a
 * local database keyed by the numeric session id: restored on the first resume, then saved,
 * updated or deleted on destroy.
 */
package com.galrevel.serviceclient.module.session;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.dao.SessionDraft;
import com.galrevel.serviceclient.dao.SessionDraftDatabase;
import com.galrevel.serviceclient.im.ZDZCache;
import com.galrevel.serviceclient.view.CommonDefinedDialog;

import java.util.List;

public class P2PMessageDefaultActivity extends P2PMessageActivity {
    /**
     * Tip text from the launch intent; set to null once the tip is sent.
     */
    private String tip;
    private IMMessage tipMessage;
    /**
     * Guards the draft restore so that later resumes don't overwrite text typed since.
     */
    private boolean draftRestored;

    public static void start(Activity activity, String contactId, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        // anchor is optional and only put in the intent when present.
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(activity, P2PMessageDefaultActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance of this activity already in the task and
        // drops the activities above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String contactId, SessionCustomization customization, IMMessage anchor, String tip) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        // Read back as the tip in onCreate; an empty or missing value installs no tip hook.
        intent.putExtra("TIP", tip);
        intent.setClass(activity, P2PMessageDefaultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tip = getIntent().getStringExtra("TIP");
        // A cached file means a share is waiting, and the dialog asks whether to send it into this
        // chat.
        if(ZDZCache.getFile() != null) {
            CommonDefinedDialog dialog = new CommonDefinedDialog(this, "提示", "是否在本会话发送文件？");
            dialog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
                @Override
                public void OnClick() {
                    // The negative button is the one that sends; the file is read from the cache
                    // again at click time, and its name is used as the file message's display
                    // name.
                    IMMessage message = MessageBuilder.createFileMessage(sessionId, SessionTypeEnum.P2P, ZDZCache.getFile(), ZDZCache.getFile().getName());
                    message.setEnv(Constant.BASE_ENV);
                    sendMessage(message);
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing on every dismissal drops the cached file, so the prompt doesn't
                    // come back in the next chat opened.
                    ZDZCache.clearFile();
                }
            });
            dialog.show();
        }
        if (!TextUtils.isEmpty(tip)) {
            fragment.setiTipInterface(new MessageFragment.ITipInterface() {
                @Override
                public void sendTipAndMessage(IMMessage msg) {
                    tipMessage = MessageBuilder.createTipMessage(sessionId, SessionTypeEnum.P2P);
                    tipMessage.setContent(tip);
                    CustomMessageConfig config = new CustomMessageConfig();
                    // Push is turned off for the tip.
                    config.enablePush = false;
                    tipMessage.setConfig(config);
                    config.enableUnreadCount = false;
                    // The second argument is the resend flag, so the tip goes out as a new
                    // message.
                    NIMClient.getService(MsgService.class).sendMessage(tipMessage, false);
                    // Added to the visible list by hand, because it is sent through the service
                    // and not through the fragment's own send path.
                    fragment.getMessageListPanel().onMsgSend(tipMessage);
                    tip = null;
                }
            });
        }
    }

    /**
     * Built while the activity is created on the main thread, so the delayed signal below updates
     * the list on that thread.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (ZDZCache.getMessage() != null) {
                    fragment.getMessageListPanel().onMsgSend(ZDZCache.getMessage());
                    ZDZCache.clearMessage();
                }
            }
            return false;
        }
    });

    @Override
    protected void onRestart() {
        super.onRestart();
        // Waits 1.5 s off the main thread, then sends what 0 to the handler, which shows any
        // message cached while the chat was in the background.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(0);
            }
        }.start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Falls back to -1 when the session id isn't numeric, so all such sessions share draft key
        // -1.
        Long id = -1L;
        try {
            id = Long.valueOf(sessionId);
        } catch (NumberFormatException e) {
        }
        // Restores this session's saved draft on the first resume only, if there is one.
        SessionDraft draft = SessionDraftDatabase.getInstance(App.getInstance()).getUserDao().findById(id);
        if (draft != null && !draftRestored) {
            fragment.getInputPanel().getMessageEditText().setText(draft.content);
        }
        // Set after every resume, even without a draft, so a draft is only restored once per
        // activity instance.
        draftRestored = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String content = fragment.getInputPanel().getMessageEditText().getText().toString();
        SessionDraftDatabase db = SessionDraftDatabase.getInstance(App.getInstance());
        Long id = -1L;
        try {
            id = Long.valueOf(sessionId);
        } catch (NumberFormatException e) {
        }

        // Stamped with the current time in milliseconds.
        SessionDraft draft = new SessionDraft(id, content, TimeUtils.getNowMills());

        // Text made only of whitespace counts as empty, so the stored draft is deleted and nothing
        // is saved.
        if (!TextUtils.isEmpty(content.trim())) {
            // Updates the row when one exists for this id and inserts one otherwise.
            if (db.getUserDao().findById(draft.id) != null) {
                db.getUserDao().update(draft);
            } else {
                db.getUserDao().insertUser(draft);
            }
            // 如果会话列表没有就添加会话
            NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                @Override
                public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                    // Acts only on a 200 result with a non-null list; any other result leaves the
                    // recent contacts unchanged.
                    if (code == 200) {
                        if (recents != null) {
                            Boolean hasSession = false;
                            // Scans every recent contact, with no early exit, for one whose id
                            // matches this session.
                            for (RecentContact recentContact : recents) {
                                if (recentContact.getContactId().equals(sessionId)) {
                                    hasSession = true;
                                }
                            }
                            if (!hasSession) {
                                // Creates an empty recent contact stamped now, so the chat with
                                // its saved draft shows up in the session list.
                                NIMClient.getService(MsgService.class).createEmptyRecentContact(sessionId, SessionTypeEnum.P2P, 0, TimeUtils.getNowMills(), true);
                            }
                        }
                    }
                }
            });
        } else {
            // Deletes a stored draft only if one exists for this id.
            if (db.getUserDao().findById(draft.id) != null) {
                db.getUserDao().delete(draft);
            }
        }
    }
}
