package com.galrevel.serviceclient.dao;

/**
 * A downloaded file: the name it was saved under, keyed by its download URL.
 */
public class DownFileInfo {

    private String url;
    private String fileName;

    public DownFileInfo(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
