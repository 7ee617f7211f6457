// Stand-in for the HMS class ActivityMgr: the HMS push base is not served (Huawei's own
// repository only). This one only records the application it was initialised with.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    private Application application;

    public void init(Application app) {
        application = app;
    }
}
