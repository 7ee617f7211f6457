/*
 * Turns the JSON envelope of a custom chat message into an attachment object, and builds that
 * envelope for sending. parse reads the integer "type", picks the attachment class for that code,
 * creates it and lets it fill itself from the "data" object; an unknown code or any exception
 * yields null. packData writes the same two keys, and CustomAttachment.toJson calls it with its
 * code and payload, so what one side writes the other reads back.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析器：把 {"type": int, "data": {...}} 解析成本包的附件类。
 * Unknown codes give no attachment.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    /**
     * Shared by parse and packData, so both sides of the round trip must keep the same key names.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    // 贴图表情
    public static final int TYPE_STICKER = 3;
    // 文件消息（带地址）
    public static final int TYPE_FILE = 5;
    // 收藏/工单卡片
    public static final int TYPE_COLLECT = 6;
    // 语音通话时长
    public static final int TYPE_AV_CHAT = 8;
    // 服务详情
    public static final int TYPE_SERVICE_DETAIL = 9;
    // 下单
    public static final int TYPE_SUBMIT_ORDER = 10;
    // 系统通知卡片（payload 内 type 为 "1"、"2002"… 的字符串）
    public static final int TYPE_CUSTOM = 11;
    // 文书类服务完成
    public static final int TYPE_DOCUMENT_SERVICE_DONE = 12;
    // 催收服务卡片
    public static final int TYPE_COLLECTION_SERVICE = 13;
    // 业务入口
    public static final int TYPE_SUBMIT_ENTRANCE_SERVICE = 14;
    // 收款入口
    public static final int TYPE_PAYMENT_COLLECTION_ENTRANCE_SERVICE = 15;
    // 系统提示
    public static final int TYPE_SYSTEM_PROMPT = 16;
    // 消息回复
    public static final int TYPE_REPLY = 17;
    // 律师创建服务
    public static final int TYPE_LAWYER_CREATE_SERVICE = 18;
    // 支付成功
    public static final int TYPE_ORDER_PAYMENT_SUCCESS = 101;

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger returns an Integer; a missing "type" makes the unboxing throw, and the
            // catch below turns that into a null result.
            int type = object.getInteger(KEY_TYPE);
            // A missing "data" gives null here, and fromJson then skips parsing, leaving the
            // attachment's fields at their defaults.
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                // Most cases pass the code to the constructor; the sticker, submit order and
                // payment success classes are created without it.
                case TYPE_STICKER:
                    attachment = new StickerAttachment();
                    break;
                case TYPE_FILE:
                    attachment = new ZdzFileAttachment(type);
                    break;
                case TYPE_COLLECT:
                    attachment = new ZdzCollectAttachment(type);
                    break;
                case TYPE_AV_CHAT:
                    attachment = new ZdzAVChatAttachment(type);
                    break;
                case TYPE_SERVICE_DETAIL:
                    attachment = new ZdzServiceDetailAttachment(type);
                    break;
                case TYPE_SUBMIT_ORDER:
                    attachment = new ZdzSubmitOrderAttachment();
                    break;
                case TYPE_CUSTOM:
                    attachment = new ZdzCustomAttachment(type);
                    break;
                case TYPE_DOCUMENT_SERVICE_DONE:
                    attachment = new ZdzDocumentServiceDoneAttachment(type);
                    break;
                case TYPE_COLLECTION_SERVICE:
                    attachment = new ZdzCollectionServiceAttachment(type);
                    break;
                case TYPE_SUBMIT_ENTRANCE_SERVICE:
                    attachment = new ZdzSubmitEntranceServiceAttachment(type);
                    break;
                case TYPE_PAYMENT_COLLECTION_ENTRANCE_SERVICE:
                    attachment = new ZdzPaymentCollectionEntranceServiceAttachment(type);
                    break;
                case TYPE_SYSTEM_PROMPT:
                    attachment = new ZdzSystemPromptAttachment(type);
                    break;
                case TYPE_REPLY:
                    attachment = new ZdzReplyCustomAttachment(type);
                    break;
                case TYPE_LAWYER_CREATE_SERVICE:
                    attachment = new ZdzLawyerCreateServiceAttachment(type);
                    break;
                case TYPE_ORDER_PAYMENT_SUCCESS:
                    attachment = new ZdzOrderPaymentSuccessAttachment();
                    break;
                // Codes without a case, for example 7, leave attachment null, so fromJson is not
                // called and null is returned.
                default:
                    break;
            }
            if (attachment != null) {
                // Example: {"type":5,"data":{...}} creates ZdzFileAttachment(5) and hands it the
                // inner data object.
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            // A malformed payload gives no attachment.
            attachment = null;
        }
        // An exception while filling also resets the result to null, so callers get either an
        // attachment whose fromJson returned or null.
        return attachment;
    }

    /**
     * Omits "data" when it is null: packData(16, null) gives {"type":16}, which parse turns into a
     * ZdzSystemPromptAttachment with default fields.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
