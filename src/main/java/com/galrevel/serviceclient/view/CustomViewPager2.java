/*
 * ViewPager that stops swiping while the current page is a SellHomePageFragment or while no
 * adapter is set; other pages swipe normally.
 */
package com.galrevel.serviceclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.galrevel.serviceclient.module.main.FragmentPagerAdapter;
import com.galrevel.serviceclient.module.sell.home_page.SellHomePageFragment;

public class CustomViewPager2 extends ViewPager {
    private boolean isCanScroll = true;

    public CustomViewPager2(Context context) {
        super(context);
    }

    public CustomViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 是否可滑动由当前页面决定，此方法不起作用
    public void setScanScroll(boolean isCanScroll) {
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Requires the module.main FragmentPagerAdapter, whose getFragments list is indexed by the
        // current item. super runs only when that page is not a SellHomePageFragment.
        return getAdapter() != null && (!(((FragmentPagerAdapter) getAdapter()).getFragments().get(getCurrentItem()) instanceof SellHomePageFragment) ) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Uses the same test as interception, so a blocked page never lets the pager start a drag.
        return getAdapter() != null && (!(((FragmentPagerAdapter) getAdapter()).getFragments().get(getCurrentItem()) instanceof SellHomePageFragment) ) && super.onTouchEvent(ev);
    }
}
