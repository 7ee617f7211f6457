/*
 * Holds an attachment with title, subtitle, content, service id and service type strings.
 * parseData keeps the payload text in jsonContent and copies five keys to read-only fields.
 * packData parses jsonContent again, so the packed JSON equals the last payload received and is
 * null before any parse.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

public class ZdzSubmitEntranceServiceAttachment extends CustomAttachment {

    private String title;
    private String content;
    private String serviceId;
    private String jsonContent;
    private String serviceType;
    private String subTitle;

    public ZdzSubmitEntranceServiceAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Stored before the field reads so that unmapped keys also survive into packData.
        jsonContent = data.toJSONString();
        title = data.getString("title");
        subTitle = data.getString("subTitle");
        content = data.getString("content");
        serviceId = data.getString("serviceId");
        serviceType = data.getString("serviceType");
    }

    @Override
    protected JSONObject packData() {
        // Parse errors are dropped, leaving null.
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

    public String getSubTitle() {
        return subTitle;
    }
}
