// Stand-in for the NetEase IM SDK class FileAttachment: the SDK is not served; in-process "upload" sets url to the local file's URI when sent.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bean of a file's path, size, url, display name and extension; toJson ignores send and writes
 * them through putJson, which subclasses extend with their own keys.
 */
public class FileAttachment implements MsgAttachment {
    private String path;
    private long size;
    private String url;
    private String displayName;
    private String extension;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    protected void putJson(JSONObject o) throws JSONException {
        o.put("path", path).put("size", size).put("url", url).put("name", displayName).put("ext", extension);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            putJson(o);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }
}
