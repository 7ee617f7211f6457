/*
 * Holds an order-submission attachment with a service id, type and type label, a description, a
 * secret flag, a subtitle and a status name. Both constructors fix the superclass type at 10.
 * parseData keeps the payload text in content and maps keys to fields. packData builds a new
 * JSONObject from the fields rather than from content, so it reflects either the constructor's
 * arguments or the last parse.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

public class ZdzSubmitOrderAttachment extends CustomAttachment {
    private String serviceId;
    private String serviceType;
    private String serviceTypeStr;
    private String content;
    private String desc;
    private String subTitle;
    private String isScrect;
    private String statusName;

    public ZdzSubmitOrderAttachment() {
        super(10);
    }

    /**
     * statusName and subTitle are not set here, so a newly built order packs them as null, and
     * content stays null until parseData runs.
     */
    public ZdzSubmitOrderAttachment(String serviceTypeStr, String serviceId, String serviceType, String desc, String isScrect) {
        this();
        this.serviceTypeStr = serviceTypeStr;
        this.serviceId = serviceId;
        this.serviceType = serviceType;
        this.desc = desc;
        this.isScrect = isScrect;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.content = data.toJSONString();
        this.serviceId = data.getString("serviceId");
        this.serviceType = data.getString("serviceType");
        this.statusName = data.getString("statusName");
        this.serviceTypeStr = data.getString("serviceTypeStr");
        // Key "content" maps to desc and key "secret" to isScrect; packData writes them back under
        // the same keys, so both sides must change together.
        this.desc = data.getString("content");
        this.isScrect = data.getString("secret");
        this.subTitle = data.getString("subTitle");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("serviceId",serviceId);
        data.put("serviceType",serviceType);
        data.put("serviceTypeStr",serviceTypeStr);
        data.put("statusName",statusName);
        data.put("content",desc);
        data.put("secret",isScrect);
        data.put("subTitle",subTitle);
        return data;
    }

    public String getIsScrect() {
        return isScrect;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeStr() {
        return serviceTypeStr;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getStatusName() {
        return statusName;
    }

}
