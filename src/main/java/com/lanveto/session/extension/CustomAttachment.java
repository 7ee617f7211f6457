/*
 * Base for the custom attachments. Parsing fills fields through fromJson, and toJson wraps the
 * subclass's packData result in the type/data envelope, ignoring the send flag.
 */
package com.lanveto.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件基类。CustomAttachParser解析后，会生成具体的CustomAttachment
 */
public abstract class CustomAttachment implements MsgAttachment {
	protected int type;

	CustomAttachment(int type) {
		this.type = type;
	}

	/**
	 * Null data is skipped, leaving the fields at their defaults.
	 */
	public void fromJson(JSONObject data) {
		if (data != null) {
			parseData(data);
		}
	}

	@Override
	public String toJson(boolean send) {
		return CustomAttachParser.packData(type, packData());
	}

	protected abstract void parseData(JSONObject data);

	protected abstract JSONObject packData();

	public int getType() {
		return type;
	}
}
