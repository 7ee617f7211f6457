/*
 * Holds a service detail attachment with a file name, URL and size, a title, a description, a
 * service id and a numeric service type. parseData keeps the whole payload text in content and
 * reads the rest from its keys. packData parses content again, so the getters and the packed JSON
 * both come from the last parsed payload.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

public class ZdzServiceDetailAttachment extends CustomAttachment {
    private String fileName;
    private String fileUrl;
    private String content;
    private String title;
    private String desc;
    private String serviceId;
    private Integer serviceType;
    private String fileSize;

    public ZdzServiceDetailAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // content holds the whole payload, not the "content" key; the value of that key goes to
        // desc.
        this.content = data.toJSONString();
        this.fileName = data.getString("fileName");
        this.fileUrl = data.getString("fileUrl");
        this.title = data.getString("title");
        this.desc = data.getString("content");
        this.serviceId = data.getString("serviceId");
        this.fileSize = data.getString("fileSize");
        // getInteger gives an Integer, so a missing serviceType stays null instead of 0.
        this.serviceType = data.getInteger("serviceType");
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

    public String getFileSize() {
        return fileSize;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getContent() {
        return content;
    }

    public Integer getServiceType() {
        return serviceType;
    }
}
