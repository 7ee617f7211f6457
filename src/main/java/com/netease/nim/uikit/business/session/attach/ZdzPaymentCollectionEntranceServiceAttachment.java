/*
 * Holds an attachment with title, subtitle, content, service id and service type strings read from
 * a JSON payload. parseData stores the payload text in jsonContent and copies those five keys into
 * read-only fields. packData parses jsonContent again, so the outgoing JSON is exactly the last
 * payload received, and it is null before any payload arrives.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

public class ZdzPaymentCollectionEntranceServiceAttachment extends CustomAttachment {
    private String content;
    private String jsonContent;
    private String serviceId;
    private String title;
    private String serviceType;
    private String subTitle;

    public ZdzPaymentCollectionEntranceServiceAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Taken first so that keys not mapped to fields still come back out of packData.
        jsonContent = data.toJSONString();
        title = data.getString("title");
        subTitle = data.getString("subTitle");
        content = data.getString("content");
        serviceId = data.getString("serviceId");
        serviceType = data.getString("serviceType");
    }

    @Override
    protected JSONObject packData() {
        // Parse failures are caught and yield null.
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
