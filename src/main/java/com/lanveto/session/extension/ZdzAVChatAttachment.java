/*
 * Holds a voice-call-finished payload: the full data text plus its "duration" string.
 */
package com.lanveto.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 语音聊天完成消息，携带时长
 */
public class ZdzAVChatAttachment extends CustomAttachment {
	private String content;
	private String duration;

	public ZdzAVChatAttachment(int type) {
		super(type);
	}

	@Override
	protected void parseData(JSONObject data) {
		content = data.toJSONString();
		duration = data.getString("duration");//音频时长
	}

	/**
	 * Sends the stored text reparsed, so duration is never written back on its own. A null or
	 * unparsable content yields null, and the envelope then carries no data.
	 */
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

	public String getDuration() {
		return duration;
	}
}
