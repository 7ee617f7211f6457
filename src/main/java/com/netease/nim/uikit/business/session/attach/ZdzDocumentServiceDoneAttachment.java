/*
 * Holds an attachment for a service with title, status name, subtitle, admin subtitle, content,
 * id, type and secret strings. parseData keeps the full payload text in jsonString and copies each
 * key into a read-only field; packData parses jsonString back into a JSONObject. setJsonString is
 * the only setter, so replacing that string changes what packData emits while the getters keep the
 * values from the last parseData.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

public class ZdzDocumentServiceDoneAttachment extends CustomAttachment {
    private String jsonString;
    private String title;
    private String statusName;
    private String subTitle;
    private String subAdminTitle;
    private String content;
    private String serviceId;
    private String serviceType;
    private String secret;

    public ZdzDocumentServiceDoneAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Saved first so packData returns every received key, not just the eight mapped here.
        jsonString = data.toJSONString();
        title = data.getString("title");
        statusName = data.getString("statusName");
        subTitle = data.getString("subTitle");
        subAdminTitle = data.getString("subAdminTitle");
        content = data.getString("content");
        serviceId = data.getString("serviceId");
        serviceType = data.getString("serviceType");
        secret = data.getString("secret");
    }

    @Override
    protected JSONObject packData() {
        // Returns null when jsonString is null or cannot be parsed, as the exception is swallowed.
        JSONObject json = null;
        try {
            json = JSONObject.parseObject(jsonString);
        } catch (Exception e) {
        }
        return json;
    }


    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public String getJsonString() {
        return jsonString;
    }

    public String getTitle() {
        return title;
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

    public String getContent() {
        return content;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSecret() {
        return secret;
    }
}
