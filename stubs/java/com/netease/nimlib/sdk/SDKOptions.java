// Stand-in for the NetEase IM SDK class SDKOptions: the SDK is not served; plain settings holder read by the in-process IM core.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public boolean preloadAttach = true;
    public int thumbnailSize;
}
