/*
 * Supplies fragments and titles to a ViewPager and tells tab fragments whether they are the page
 * on screen. When isInitTab is set, the constructor fills one slot per MainTab. It reuses a
 * fragment of the exact class already in the given list, or creates one by reflection, then wires
 * it to this adapter. The list, the titles and the pager are shared by reference with the caller.
 * badges holds optional per-position numbers that getBadge reads.
 */
package com.galrevel.serviceclient.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.common.fragment.TabFragment;
import com.galrevel.serviceclient.im.MainTab;
import com.galrevel.serviceclient.module.main.MainTabFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter implements TabFragment.State {
    private List<Fragment> fragmentList;
    private List<String> titles;
    private ViewPager pager;
    public List<Integer> badges = new ArrayList<Integer>();
    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments,
                                    List<String> titles, ViewPager mViewPager,boolean isInitTab) {
        super(fm);
        this.fragmentList = fragments;
        this.titles = titles;
        this.pager=mViewPager;
        // This path needs a non-null list with a slot at every tab.tabIndex, because set replaces
        // a slot and never grows the list.
        if (isInitTab) {
            for (MainTab tab : MainTab.values()) {
                MainTabFragment fragment = null;
                try {
                    if (fragments != null) {
                        for (Fragment fragment2 : fragments) {
                            // Exact class equality, so a subclass of tab.clazz is not reused.
                            if (fragment2.getClass() == tab.clazz) {
                                fragment = (MainTabFragment) fragment2;
                                break;
                            }
                        }
                    }
                    if (fragment == null) {
                        // Reflection needs an accessible no-argument constructor. If it fails, the
                        // exception is printed and that tab's slot stays as it was.
                        fragment = tab.clazz.newInstance();
                    }
                    // The state callback lets the fragment ask isCurrent whether it is the visible
                    // page.
                    fragment.setState(this);
                    fragment.attachTabData(tab);
                    this.fragmentList.set(tab.tabIndex, fragment);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    public List<Fragment> getFragmentList(){return this.fragmentList;}
    public void setFragmentList(List<Fragment> fragments){this.fragmentList=fragments;}
    public void setTitles(List<String> titles){this.titles=titles;}
    @Override
    public Fragment getItem(int position) {
        // A null list yields null pages and a count of zero.
        if (fragmentList != null) {
            return fragmentList.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (fragmentList != null) {
            return fragmentList.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every page title is "".
        if (titles == null) {
            return "";
        } else {
            return titles.get(position);
        }
    }

    /**
     * Positions past the end of badges have no badge and return null.
     */
    public Integer getBadge(int position) {
        if(position < this.badges.size()) {
            return this.badges.get(position);
        } else {
            return null;
        }
    }

    /**
     * True only when this exact fragment instance sits at the pager's current index.
     */
    @Override
    public boolean isCurrent(TabFragment fragment) {
        int current = pager.getCurrentItem();

        for(int i = 0; i < this.fragmentList.size(); ++i) {
            if(fragment == this.fragmentList.get(i) && i == current) {
                return true;
            }
        }

        return false;
    }

}
