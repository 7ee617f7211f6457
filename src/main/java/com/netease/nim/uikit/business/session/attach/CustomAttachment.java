package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件基类。CustomAttachParser解析后，会生成具体的CustomAttachment。
 * The numeric code is kept without a public accessor: some subclasses declare their own
 * String getType() for a code carried inside the payload.
 */
public abstract class CustomAttachment implements MsgAttachment {
    protected int attachType;

    CustomAttachment(int type) {
        this.attachType = type;
    }

    /**
     * Null data, as when the packed json had no data key, leaves every field at its default.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(attachType, packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
