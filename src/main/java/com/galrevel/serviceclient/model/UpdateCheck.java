/*
 * Read-only result of an update check: download URL, message, version and two flags.
 */
package com.galrevel.serviceclient.model;

public class UpdateCheck {

    private String apkUrl;
    private String updateMsg;
    /**
     * Both flags are Boolean wrappers that may be null, so check for null before unboxing
     * getUpdate or getForceUpdate.
     */
    private Boolean isUpdate;
    private String version;
    private Boolean forceUpdate;

    public String getApkUrl() {
        return apkUrl;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public Boolean getUpdate() {
        return isUpdate;
    }

    public String getVersion() {
        return version;
    }

    public Boolean getForceUpdate() {
        return forceUpdate;
    }
}
