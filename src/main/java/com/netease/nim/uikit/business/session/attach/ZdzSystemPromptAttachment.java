/*
 * Holds a system prompt attachment with title, status name, subtitle, admin subtitle, content,
 * text, service id and service type strings. parseData saves the whole payload in jsonContent,
 * then reads each of those eight keys into read-only fields. packData parses jsonContent again, so
 * the outgoing JSON matches the last payload and is null until one is parsed.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

public class ZdzSystemPromptAttachment extends CustomAttachment {

    private String title;
    private String content;
    private String serviceId;
    private String jsonContent;
    private String serviceType;
    private String statusName;
    private String subTitle;
    private String subAdminTitle;
    private String text;

    public ZdzSystemPromptAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Saved first so that keys not mapped to fields still reach packData.
        jsonContent = data.toJSONString();
        statusName = data.getString("statusName");
        subTitle = data.getString("subTitle");
        title = data.getString("title");
        content = data.getString("content");
        serviceId = data.getString("serviceId");
        serviceType = data.getString("serviceType");
        subAdminTitle = data.getString("subAdminTitle");
        // text and content are read from separate keys, and both are kept.
        text = data.getString("text");
    }

    @Override
    protected JSONObject packData() {
        // Any exception from parsing is caught and null is returned.
        JSONObject json = null;
        try {
            json = JSONObject.parseObject(jsonContent);
        } catch (Exception e) {
        }
        return json;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubAdminTitle() {
        return subAdminTitle;
    }

    public String getText() {
        return text;
    }
}
