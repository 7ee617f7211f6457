// Stand-in for the Umeng analytics class MobclickAgent: the real SDK reports to Umeng's servers.
// This one reaches no host; it only records the page collection mode.
package com.umeng.analytics;

public class MobclickAgent {
    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public enum PageMode {
        AUTO
    }
}
