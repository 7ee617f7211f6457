/*
 * One service-ticket log entry. Every field is a String except the boxed createDate, so any field
 * can be null. Being Serializable, it can be written whole with Java serialization.
 */
package com.galrevel.serviceclient.model;

import java.io.Serializable;

/**
 * One entry of a service ticket's log: author, time (epoch ms), HTML type text, content and up to
 * four files.
 */
public class ServiceLog implements Serializable {

    /**
     * Boxed, so an entry without a time returns null rather than epoch 0.
     */
    private Long createDate;
    private String trueName;
    private String roleName;
    private String typeContent;
    private String content;
    /**
     * The files are four fixed url/name pairs, not a list, so showing them means reading each pair
     * in turn, and a fifth file has no place here.
     */
    private String fileUrl;
    private String fileName;
    private String file2Url;
    private String file2Name;
    private String file3Url;
    private String file3Name;
    private String file4Url;
    private String file4Name;

    public Long getCreateDate() {
        return createDate;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public String getContent() {
        return content;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFile2Url() {
        return file2Url;
    }

    public String getFile2Name() {
        return file2Name;
    }

    public String getFile3Url() {
        return file3Url;
    }

    public String getFile3Name() {
        return file3Name;
    }

    public String getFile4Url() {
        return file4Url;
    }

    public String getFile4Name() {
        return file4Name;
    }
}
