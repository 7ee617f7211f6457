/*
 * Holds a file attachment: the raw payload text in content, plus the file name and URL read from
 * it. packData sends back only what content parses to, so the name and URL fields never reach the
 * output on their own.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

public class ZdzFileAttachment extends CustomAttachment {
    private String content;
    private String fileName;
    private String fileUrl;

    public ZdzFileAttachment(int type) {
        super(type);
    }

    /**
     * content must be JSON text carrying fileName and fileUrl, since packData parses content alone
     * and ignores the other two arguments.
     */
    public ZdzFileAttachment(int type, String content, String fileName, String fileUrl) {
        super(type);
        this.content = content;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.content = data.toJSONString();
        this.fileName = data.getString("fileName");
        this.fileUrl = data.getString("fileUrl");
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

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getContent() {
        return content;
    }
}
