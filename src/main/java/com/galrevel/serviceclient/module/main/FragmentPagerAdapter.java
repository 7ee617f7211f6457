/*
 * Supplies the main screen's ViewPager with four tab fragments chosen by the stored user type, and
 * wires each one whose class matches a MainTab entry to that tab's data. The constructor builds
 * the list and places matched fragments at their tab index. getItem and getCount then read that
 * list. isCurrent answers, through the State each tab fragment was given, whether that fragment is
 * the page the pager now shows.
 */
package com.galrevel.serviceclient.module.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.common.fragment.TabFragment;
import com.galrevel.serviceclient.common.RoleList;
import com.galrevel.serviceclient.im.MainTab;
import com.galrevel.serviceclient.module.group.GroupListFragment;
import com.galrevel.serviceclient.module.mine.MineFragment;
import com.galrevel.serviceclient.module.sell.customer_management.CustomerManagementFragment;
import com.galrevel.serviceclient.module.sell.home_page.SellHomePageFragment;
import com.galrevel.serviceclient.module.sell.mine.MineForSellFragment;
import com.galrevel.serviceclient.module.sell.order.OrderFragment;
import com.galrevel.serviceclient.module.service.home.ServiceFaceToFaceListFragment;
import com.galrevel.serviceclient.module.session.SessionFragment;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面PagerAdapter
 */
public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter implements TabFragment.State {

    private ViewPager pager;

    public FragmentPagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);

        this.pager = viewPager;

        // The lawyer role gets the session, group, face-to-face and mine pages; every other type
        // gets the sales set. Both branches add four fragments in a fixed order.
        if (UserInfoSPUtil.getType() == RoleList.LAWER) {
            fragments.add(new SessionFragment());
            fragments.add(new GroupListFragment());
            fragments.add(new ServiceFaceToFaceListFragment());
            fragments.add(new MineFragment());
        } else {
            fragments.add(new SellHomePageFragment());
            fragments.add(new CustomerManagementFragment());//客户管理

            fragments.add(new OrderFragment());//我的订单
            fragments.add(new MineForSellFragment());//个人中心
        }

        // tab fragment 需要tab的数据，数据来自MainTab
        for (MainTab tab : MainTab.values()) {
            MainTabFragment fragment = null;
            if (fragments != null) {
                for (Fragment f : fragments) {
                    // Exact class equality, so a subclass of tab.clazz does not match, and the
                    // first match wins.
                    if (f.getClass() == tab.clazz) {
                        fragment = (MainTabFragment) f;
                        break;
                    }
                }
            }
            if (fragment != null) {
                fragment.setState(this);
                fragment.attachTabData(tab);
                // Overwrites the slot at tabIndex without clearing the old one, e.g. a fragment at
                // 0 with tabIndex 2 then sits at both 0 and 2; tabIndex must be below four.
                fragments.set(tab.tabIndex, fragment);
            }
        }
    }

    /**
     * Initialized before the constructor body runs, so the adds above go into an empty list.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();

    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isCurrent(TabFragment tabFragment) {
        // Matches by identity and position, e.g. the fragment at index 1 counts as current only
        // while the pager shows item 1.
        int currentItem = pager.getCurrentItem();
        for (int i = 0; i < fragments.size(); i++) {
            if (tabFragment == fragments.get(i) && i == currentItem) {
                return true;
            }
        }

        return false;
    }
}
