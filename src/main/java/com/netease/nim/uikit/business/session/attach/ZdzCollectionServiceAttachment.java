/*
 * Reads a service card's title, subtitle, status name, content, service id and type from the
 * received JSON for display. packData rebuilds the outgoing object from the kept full text, not
 * from those fields.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

/**
 * 催收服务卡片。Fields are read from the received JSON, which is kept whole in jsonContent.
 */
public class ZdzCollectionServiceAttachment extends CustomAttachment {
    /**
     * The whole received object as text; it alone feeds packData, so keys that are not read into
     * fields here still go back out.
     */
    private String jsonContent;
    private String title;
    private String subTitle;
    private String statusName;
    /**
     * content is one key of the card, distinct from jsonContent, which is the entire object.
     */
    private String content;
    private String serviceId;
    private String serviceType;

    public ZdzCollectionServiceAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        jsonContent = data.toJSONString();
        title = data.getString("title");
        subTitle = data.getString("subTitle");
        statusName = data.getString("statusName");
        content = data.getString("content");
        serviceId = data.getString("serviceId");
        serviceType = data.getString("serviceType");
    }

    @Override
    protected JSONObject packData() {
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

    public String getSubTitle() {
        return subTitle;
    }

    public String getStatusName() {
        return statusName;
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
}
