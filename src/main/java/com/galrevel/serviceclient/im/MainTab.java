package com.galrevel.serviceclient.im;

import com.galrevel.serviceclient.module.main.MainTabFragment;
import com.galrevel.serviceclient.module.session.SessionListFragment;

/**
 * Tab pages that are MainTabFragments. A pager adapter that meets a page of exactly clazz hands it
 * this descriptor and puts it at tabIndex.
 */
public enum MainTab {
    RECENT_CONTACTS(0, SessionListFragment.class);

    public final int tabIndex;

    public final Class<? extends MainTabFragment> clazz;

    MainTab(int tabIndex, Class<? extends MainTabFragment> clazz) {
        this.tabIndex = tabIndex;
        this.clazz = clazz;
    }
}
