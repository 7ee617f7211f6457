/*
 * Keeps a collection card's received JSON whole as text and pulls out the service id, the secret
 * flag and the service type. Packing re-parses that text, so the card goes out as it was received.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

/**
 * 收藏（工单）卡片
 */
public class ZdzCollectAttachment extends CustomAttachment {

    private String content;//原始json
    private String serviceId;//服务ID
    private Integer secret;// = 1是私密
    private String serviceType;//服务类型

    public ZdzCollectAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
        serviceId = data.getString("serviceId");
        // getInteger leaves secret null when the key is absent, and getSecret reads null as not
        // secret.
        secret = data.getInteger("secret");
        // The service type comes from the key serviceTypeStr, not serviceType.
        serviceType = data.getString("serviceTypeStr");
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

    public String getServiceId() {
        return serviceId;
    }

    /**
     * True only when secret is exactly 1.
     */
    public boolean getSecret() {
        return secret != null && secret == 1;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getContent() {
        return content;
    }
}
