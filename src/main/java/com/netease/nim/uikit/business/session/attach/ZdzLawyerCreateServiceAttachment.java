/*
 * Holds a service attachment whose received JSON is kept whole in jsonContent and split into
 * read-only strings for title, status, subtitles, content, id, type and secret. parseData fills
 * everything from one JSONObject; packData parses jsonContent again, so the outgoing JSON matches
 * the last parsed payload key for key. There are no setters, so an instance made by the
 * constructor alone packs to null until parseData runs.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

public class ZdzLawyerCreateServiceAttachment extends CustomAttachment {

    private String title;
    private String content;
    private String serviceId;
    private String jsonContent;
    private String serviceType;
    private String subTitle;
    private String statusName;
    private String subAdminTitle;
    private String secret;

    public ZdzLawyerCreateServiceAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Raw text is taken before the field reads so keys not mapped here still survive into
        // packData.
        jsonContent = data.toJSONString();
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
        // Any parse exception is dropped and null is returned instead.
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

    public String getStatusName() {
        return statusName;
    }

    public String getSubAdminTitle() {
        return subAdminTitle;
    }

    public String getSecret() {
        return secret;
    }
}
