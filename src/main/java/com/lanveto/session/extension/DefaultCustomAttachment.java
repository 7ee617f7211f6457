/*
 * Keeps an unrecognized data object as JSON text and reparses it when sending, so its keys pass
 * through unchanged while the type becomes 0.
 */
package com.lanveto.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 未识别的自定义消息。保留原始json内容
 */
public class DefaultCustomAttachment extends CustomAttachment {
	private String content;

	public DefaultCustomAttachment() {
		super(0);
	}

	@Override
	protected void parseData(JSONObject data) {
		this.content = data.toJSONString();
	}

	@Override
	protected JSONObject packData() {
		JSONObject json = null;
		try {
			json = JSONObject.parseObject(content);
		} catch (Exception e) {

		}
		return json;
	}

	public String getContent() {
		return content;
	}
}
