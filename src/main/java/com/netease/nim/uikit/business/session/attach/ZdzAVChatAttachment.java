/*
 * Keeps a call-end message's received JSON whole as text and reads only its duration string;
 * packing rebuilds the object from that text.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

/**
 * 语音通话结束消息，携带通话时长（按收到的文字保存）。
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

    @Override
    protected JSONObject packData() {
        JSONObject json = null;
        try {
            // Re-parsing the kept text sends every received key back out, not only duration.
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
