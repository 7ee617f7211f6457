package com.galrevel.serviceclient.module.main;

import com.netease.nim.uikit.common.fragment.TabFragment;
import com.galrevel.serviceclient.im.MainTab;

/**
 * Base of the pages described by MainTab. The pager adapter passes itself as the TabFragment.State
 * (setState) and the page's descriptor (attachTabData).
 */
public abstract class MainTabFragment extends TabFragment {

    protected MainTab tabData;

    public void attachTabData(MainTab tabData) {
        this.tabData = tabData;
    }
}
