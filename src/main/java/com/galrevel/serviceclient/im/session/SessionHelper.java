/*
 * Configures the instant-messaging UI kit for this app and opens its chat screens. init()
 * registers a custom attachment parser, one view holder per attachment type, an avatar-click
 * listener, forward and revoke filters, a revoke observer and the common one-to-one and team
 * customizations, so its settings apply to chat screens opened afterwards. The startP2PSession and
 * startTeamSession overloads choose a customization and delegate to NimUIKit. Both customizations
 * send every outgoing message through checkLocalAntiSpam, which can rewrite, block or flag it. The
 * one-to-one customization is built once and cached in a static field, while the team one is
 * rebuilt on each call.
 */
package com.galrevel.serviceclient.im.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.wrapper.NimMessageRevokeObserver;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.attach.CustomAttachParser;
import com.netease.nim.uikit.business.session.attach.StickerAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzAVChatAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzCollectAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzCollectionServiceAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzCustomAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzDocumentServiceDoneAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzFileAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzOrderPaymentSuccessAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzPaymentCollectionEntranceServiceAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzServiceDetailAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzSubmitEntranceServiceAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzSubmitOrderAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzSystemPromptAttachment;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.popupmenu.NIMPopupMenu;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.im.ZDZCache;
import com.galrevel.serviceclient.im.session.action.FileAction;
import com.galrevel.serviceclient.im.session.action.LocationAction;
import com.galrevel.serviceclient.im.session.action.OrderAction;
import com.galrevel.serviceclient.im.session.action.PicAction;
import com.galrevel.serviceclient.im.session.action.VideoAction;
import com.galrevel.serviceclient.im.session.activity.MessageHistoryActivity;
import com.galrevel.serviceclient.im.session.activity.SearchMessageActivity;
import com.galrevel.serviceclient.im.session.viewholder.MsgViewHolderFile;
import com.galrevel.serviceclient.im.session.viewholder.MsgViewHolderSticker;
import com.galrevel.serviceclient.im.session.viewholder.MsgViewHolderTip;
import com.galrevel.serviceclient.im.session.viewholder.MsgViewHolderZdzFile;
import com.galrevel.serviceclient.im.session.viewholder.MsgZdzAVChatViewHolder;
import com.galrevel.serviceclient.im.session.viewholder.MsgZdzAttachmentViewHolder;
import com.galrevel.serviceclient.im.session.viewholder.MsgZdzCollectViewHolder;
import com.galrevel.serviceclient.im.session.viewholder.MsgZdzCollectionServiceViewHolder;
import com.galrevel.serviceclient.im.session.viewholder.MsgZdzDocumentServiceDoneViewHolder;
import com.galrevel.serviceclient.im.session.viewholder.MsgZdzOrderPaymentSuccessViewHolder;
import com.galrevel.serviceclient.im.session.viewholder.MsgZdzServiceDetailViewHolder;
import com.galrevel.serviceclient.im.session.viewholder.MsgZdzServicePaymentCollectionHolder;
import com.galrevel.serviceclient.im.session.viewholder.MsgZdzServiceSubmitEntranceViewHolder;
import com.galrevel.serviceclient.im.session.viewholder.MsgZdzSubmitOrderViewHolder;
import com.galrevel.serviceclient.im.session.viewholder.MsgZdzSystemPromptViewHolder;
import com.galrevel.serviceclient.module.contact.ContactDetailActivity;
import com.galrevel.serviceclient.utils.ActionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SessionHelper {

    /**
     * Compile-time switch; when false, checkLocalAntiSpam skips the check and allows every message
     * unchanged.
     */
    public final static boolean USE_LOCAL_ANTISPAM = true;

    /**
     * Tags for popup menu items; the click listener below switches on them to choose history,
     * search or clear.
     */
    private static final int ACTION_HISTORY_QUERY = 0;

    private static final int ACTION_SEARCH_MESSAGE = 1;

    private static final int ACTION_CLEAR_MESSAGE = 2;

    /**
     * Built lazily by getMyP2pCustomization and then reused for every later one-to-one session.
     */
    private static SessionCustomization myP2pCustomization;

    /**
     * Overwritten by each getTeamCustomization call, so it holds only the most recently built team
     * customization.
     */
    private static SessionCustomization advancedTeamCustomization;

    private static NIMPopupMenu popupMenu;
    private static List<PopupMenuItem> menuItemList;
    /**
     * One listener serves all menu items, because each item carries its own context, session ID
     * and session type.
     */
    private static NIMPopupMenu.MenuItemClickListener listener = item -> {
        // A tag other than the three constants matches no case and the click does nothing.
        switch (item.getTag()) {
            case ACTION_HISTORY_QUERY:
                // History and search are both scoped to the session of the clicked item.
                MessageHistoryActivity.start(item.getContext(), item.getSessionId(),
                        item.getSessionTypeEnum());
                break;
            case ACTION_SEARCH_MESSAGE:
                SearchMessageActivity.start(item.getContext(), item.getSessionId(),
                        item.getSessionTypeEnum());
                break;
            case ACTION_CLEAR_MESSAGE:
                // Clearing asks for confirmation first; cancelling the dialog leaves the history
                // untouched.
                EasyAlertDialogHelper.createOkCancelDiolag(item.getContext(), null,
                        "确定要清空吗？", true, new EasyAlertDialogHelper.OnDialogActionListener() {

                            @Override
                            public void doCancelAction() {

                            }

                            @Override
                            public void doOkAction() {
                                // Removes the stored messages of this session and session type
                                // through the SDK message service.
                                NIMClient.getService(MsgService.class).clearChattingHistory(item.getSessionId(),
                                        item.getSessionTypeEnum());
                                //为了UI显示上的方便，即刻通知消息列表刷新UI
                                MessageListPanelHelper.getInstance().notifyClearMessages(item.getSessionId());
                            }
                        })
                        .show();
                break;
        }
    };

    /**
     * getTeamCustomization is evaluated here once, so the common team customization reflects the
     * SERVICE_ADD permission as it stands when init runs.
     */
    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // 注册各种扩展消息类型的展示ViewHolder
        registerViewHolders();

        // 会话界面头像点击事件监听
        setSessionListener();

        // 自定义消息转发过滤器
        registerMsgForwardFilter();

        // 自定义消息撤回过滤器
        registerMsgRevokeFilter();

        // 消息撤回监听
        registerMsgRevokeObserver();

        // 单聊界面定制
        NimUIKit.setCommonP2PSessionCustomization(getMyP2pCustomization());
        // 群聊界面
        NimUIKit.setCommonTeamSessionCustomization(getTeamCustomization());

    }

    /**
     * 启动P2P会话界面
     *
     * @param context
     * @param account
     */
    public static void startP2PSession(Context context, String account) {
        // Same as the anchored overload with a null anchor message.
        startP2PSession(context, account, null);
    }

    /**
     * 启动P2P会话界面
     *
     * @param context
     * @param account
     * @param anchor  指定聊天起点
     */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        // 个人的聊天界面
        if (!ZDZCache.getAccount().equals(account)) {
            // Another account opens through NimUIKit's own one-to-one entry, while a chat with
            // one's own account passes getMyP2pCustomization explicitly. ZDZCache.getAccount()
            // must not be null, since equals is called on it.
            NimUIKit.startP2PSession(context, account, anchor);
        } else {
            // 与自己的会话
            NimUIKit.startChatting(context, account, SessionTypeEnum.P2P, getMyP2pCustomization(), anchor);
        }

    }

    // 启动群聊会话
    public static void startTeamSession(Context context, String tid) {
        // Same as the anchored overload with a null anchor message.
        startTeamSession(context, tid, null);
    }

    /**
     * Each call builds a new team customization, so the order action follows the current
     * SERVICE_ADD permission.
     */
    public static void startTeamSession(Context context, String tid, IMMessage anchor) {
        // 群聊界面
        NimUIKit.startTeamSession(context, tid, getTeamCustomization(), anchor);
    }

    public static void startTeamSession(Context context, String tid, Class<? extends Activity> backToClass, IMMessage anchor) {
        // Same as the anchored overload but goes through startChatting, which also takes
        // backToClass.
        NimUIKit.startChatting(context, tid, SessionTypeEnum.Team, getTeamCustomization(), backToClass, anchor);
    }

    /**
     * 单聊界面的定制
     *
     * @return
     */
    public static SessionCustomization getMyP2pCustomization() {
        // 只创建一次，之后复用
        if (myP2pCustomization == null) {
            // The anonymous customization handles three hooks: a result returned from another
            // screen, the pre-send check and sticker attachment creation.
            myP2pCustomization = new SessionCustomization() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // Request code 4 with RESULT_OK, a reason of RESULT_EXTRA_REASON_CREATE and a
                    // non-empty team ID in RESULET_EXTRA_DATA opens that team chat and closes this
                    // screen; any other combination is ignored. The intent must be non-null when
                    // this branch is taken.
                    if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
                        String reason = data.getStringExtra("RESULT_EXTRA_REASON");
                        if (reason == null) {
                            return;
                        }
                        if (reason.equals("RESULT_EXTRA_REASON_CREATE")) {
                            // 创建群后进入群聊
                            String teamId = data.getStringExtra("RESULET_EXTRA_DATA");
                            // A missing or empty team ID returns here without finishing the
                            // activity.
                            if (TextUtils.isEmpty(teamId)) {
                                return;
                            }
                            // The team chat is started from this activity before it finishes.
                            startTeamSession(activity, teamId);
                            activity.finish();
                        }
                    }
                }

                @Override
                public boolean isAllowSendMessage(final IMMessage message) {
                    // Returning false blocks the send; the decision comes from checkLocalAntiSpam.
                    return checkLocalAntiSpam(message);
                }

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    // The category and item names go into a StickerAttachment, which
                    // registerViewHolders maps to MsgViewHolderSticker.
                    return new StickerAttachment(category, item);
                }
            };

            // 定制, 动作
            ArrayList<BaseAction> actions = new ArrayList<>();
            // Actions are handed to the kit in this order: picture, video, file, location.
            actions.add(new PicAction());
            actions.add(new VideoAction());
            actions.add(new FileAction());
            actions.add(new LocationAction());
            myP2pCustomization.actions = actions;

            // 定制, 贴图
            myP2pCustomization.withSticker = true;

            // 定制标题栏选项
            ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
            // The single title-bar button opens the contact detail screen for the session ID,
            // which in a one-to-one chat is the other account.
            SessionCustomization.OptionsButton cloudButton = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    ContactDetailActivity.start(context, sessionId);
                }
            };
            cloudButton.iconId = R.mipmap.icon_more;
            buttons.add(cloudButton);
            myP2pCustomization.buttons = buttons;

        }
        return myP2pCustomization;
    }

    /**
     * Unlike the one-to-one customization this is not cached: every call rebuilds the action list
     * and overwrites advancedTeamCustomization.
     */
    public static SessionCustomization getTeamCustomization() {

        ArrayList<BaseAction> actions = new ArrayList<>();
        // The order action is added only when ActionHelper reports SERVICE_ADD, and then it comes
        // first in the list.
        if (ActionHelper.isAction("SERVICE_ADD")) {
            actions.add(new OrderAction());
        }
        actions.add(new PicAction());
        actions.add(new VideoAction());
        actions.add(new FileAction());
        actions.add(new LocationAction());

        // SessionTeamCustomization is subclassed only to add the pre-send check.
        advancedTeamCustomization = new SessionTeamCustomization() {
            @Override
            public boolean isAllowSendMessage(final IMMessage message) {
                return checkLocalAntiSpam(message);
            }
        };

        advancedTeamCustomization.actions = actions;
        // The color is read through the application instance, so App.getInstance() must already be
        // available when this runs.
        advancedTeamCustomization.backgroundColor = App.getInstance().getResources().getColor(R.color.color_background_group_meeting);
        return advancedTeamCustomization;
    }

    /**
     * Runs the SDK's local keyword check on the message text with "**" as the replacement and maps
     * the returned operator code to a send decision, changing the message along the way in some
     * cases.
     */
    private static boolean checkLocalAntiSpam(final IMMessage message) {
        boolean result = true;
        if (USE_LOCAL_ANTISPAM) {
            // A null result leaves result true, so the message is sent unchanged.
            LocalAntiSpamResult antiSpamRes = NIMClient.getService(MsgService.class).checkLocalAntiSpam(message.getContent(), "**");
            if (antiSpamRes != null) {
                switch (antiSpamRes.getOperator()) {
                    // Operator 1 replaces the text with the content the SDK returns for the "**"
                    // replacement, then allows sending.
                    case 1:
                        message.setContent(antiSpamRes.getContent());
                        result = true;
                        break;
                    // Operator 2 is the only case that blocks sending.
                    case 2:
                        result = false;
                        break;
                    // Operator 3 sends the message unchanged in text but marks it with
                    // setClientAntiSpam.
                    case 3:
                        message.setClientAntiSpam(true);
                        result = true;
                        break;
                    // Code 0 and any unknown code allow sending without changes.
                    case 0:
                    default:
                        result = true;
                        break;
                }
            }
        }
        return result;
    }

    /**
     * ********************** 收发消息，操作消息扩展  ************************
     */
    private static void registerViewHolders() {
        // 注册自定义消息的ViewHolder
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, MsgViewHolderFile.class);
        // Each call maps one attachment class to the view holder that renders it in the message
        // list.
        NimUIKit.registerMsgItemViewHolder(ZdzFileAttachment.class, MsgViewHolderZdzFile.class);
        NimUIKit.registerMsgItemViewHolder(ZdzAVChatAttachment.class, MsgZdzAVChatViewHolder.class);
        // The SDK's own AVChatAttachment reuses the holder of ZdzAVChatAttachment, so both kinds
        // of call record render through MsgZdzAVChatViewHolder.
        NimUIKit.registerMsgItemViewHolder(AVChatAttachment.class, MsgZdzAVChatViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(ZdzSubmitOrderAttachment.class, MsgZdzSubmitOrderViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(ZdzCollectAttachment.class, MsgZdzCollectViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(ZdzServiceDetailAttachment.class, MsgZdzServiceDetailViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(ZdzOrderPaymentSuccessAttachment.class, MsgZdzOrderPaymentSuccessViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(ZdzSystemPromptAttachment.class, MsgZdzSystemPromptViewHolder.class);
        //贴图 气泡
        NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, MsgViewHolderSticker.class);
        // 提示消息
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
        // 自定义消息
        NimUIKit.registerMsgItemViewHolder(ZdzCustomAttachment.class, MsgZdzAttachmentViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(ZdzDocumentServiceDoneAttachment.class, MsgZdzDocumentServiceDoneViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(ZdzCollectionServiceAttachment.class, MsgZdzCollectionServiceViewHolder.class);
        // 业务入口消息
        NimUIKit.registerMsgItemViewHolder(ZdzSubmitEntranceServiceAttachment.class, MsgZdzServiceSubmitEntranceViewHolder.class);
        // 收款入口消息
        NimUIKit.registerMsgItemViewHolder(ZdzPaymentCollectionEntranceServiceAttachment.class, MsgZdzServicePaymentCollectionHolder.class);

    }

    private static void setSessionListener() {
        // Avatar long clicks are handled but do nothing.
        SessionEventListener listener = new SessionEventListener() {

            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // 扩展字段 type 为 "9" 的用户不打开联系人详情
                NimUserInfo nimUserInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
                if (null != nimUserInfo) {
                    Map<String, Object> serverExtension = nimUserInfo.getExtensionMap();
                    if (serverExtension != null && serverExtension.get("type") != null) {
                        // The "type" value must be a String, since it is cast directly.
                        String type = (String) serverExtension.get("type");
                        if ("9".equals(type)) {
                            return;
                        }
                    }
                }
                ContactDetailActivity.start(context, message.getFromAccount());
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {

            }
        };
        NimUIKit.setSessionListener(listener);
    }

    /**
     * 注册消息撤回监听
     */
    private static void registerMsgRevokeObserver() {
        // The true flag registers NimMessageRevokeObserver for revoke notifications.
        NIMClient.getService(MsgServiceObserve.class)
                .observeRevokeMessage(new NimMessageRevokeObserver(), true);
    }

    // "转发"操作时候的过滤器，用来定制哪些消息不允许被转发，如果返回true，表明消息不能被转发
    private static void registerMsgForwardFilter() {
        // Audio and AV-call messages are never forwardable; custom messages with an attachment are
        // forwardable only when it is a FileAttachment or ZdzFileAttachment; all other messages,
        // including custom ones without an attachment, can be forwarded.
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                if (message.getMsgType().getValue() == MsgTypeEnum.audio.getValue()) {
                    return true;
                } else if (message.getMsgType().getValue() == MsgTypeEnum.avchat.getValue()) {
                    return true;
                } else if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
                    if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment) {
                        return false;
                    }
                    // For example, a custom message with a StickerAttachment reaches this line and
                    // returns true, so it cannot be forwarded, while a ZdzFileAttachment returns
                    // false.
                    return message.getAttachment() == null || !(message.getAttachment() instanceof ZdzFileAttachment);
                }
                return false;
            }
        });
    }

    /**
     * A message counts as received when its direction is In; the revoke filter uses this to keep
     * others' messages from being revoked.
     */
    private static boolean isReceivedMessage(IMMessage msg) {
        return msg.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * 自定义消息撤回过滤器
     */
    private static void registerMsgRevokeFilter() {
        // Returning true removes the revoke option. Received messages can never be revoked; sent
        // custom messages with an attachment can be revoked only if it is a StickerAttachment,
        // FileAttachment or ZdzFileAttachment; other sent messages, including custom ones without
        // an attachment, can be revoked.
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                if (isReceivedMessage(message)) {
                    return true;
                } else if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
                    if (message.getAttachment() != null && message.getAttachment() instanceof StickerAttachment) {
                        return false;
                    } else if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment) {
                        return false;
                    }
                    // For example, a sent message with a ZdzCustomAttachment returns true here and
                    // cannot be revoked.
                    return message.getAttachment() == null || !(message.getAttachment() instanceof ZdzFileAttachment);
                }
                return false;
            }
        });
    }

}
