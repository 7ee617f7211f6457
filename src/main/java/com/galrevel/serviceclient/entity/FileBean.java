/*
 * A Java-serialisable value type for files; the kind takes no part in equality or hashing.
 */
package com.galrevel.serviceclient.entity;

import java.io.Serializable;

/**
 * A file: name, URL (or local path before upload) and an optional kind (null when not set). Equal when name and URL
 * are equal.
 */
public class FileBean implements Serializable {

    private String fileName;
    private String fileUrl;
    /**
     * Boxed so an unset kind stays null; the two-argument constructor leaves it that way.
     */
    private Integer type;

    public FileBean(String fileName, String fileUrl) {
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }

    public FileBean(String fileName, String fileUrl, int type) {
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Integer getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileBean)) {
            return false;
        }
        FileBean other = (FileBean) o;
        return eq(fileName, other.fileName) && eq(fileUrl, other.fileUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, counting null as 0, so equal beans hash
        // alike; for example, a null name gives just the URL's hash.
        return 31 * (fileName == null ? 0 : fileName.hashCode()) + (fileUrl == null ? 0 : fileUrl.hashCode());
    }

    private static boolean eq(String a, String b) {
        // Null-safe string comparison in which two nulls count as equal.
        return a == null ? b == null : a.equals(b);
    }
}
