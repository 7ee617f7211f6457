/*
 * ViewPager that turns off its own swiping whenever the current page is an H5Fragment or a
 * VisitRecordTrackMapFragment, which leaves touch gestures to that page's content. Swiping also
 * stays off while no adapter is set, and all other pages swipe normally.
 */
package com.galrevel.serviceclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.galrevel.serviceclient.adapter.ViewPagerFragmentAdapter;
import com.galrevel.serviceclient.module.common.H5Fragment;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordTrackMapFragment;

public class CustomViewPager extends ViewPager {
    private boolean isCanScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 是否可滑动由当前页面决定，此方法不起作用
    public void setScanScroll(boolean isCanScroll) {
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The adapter must be a ViewPagerFragmentAdapter, or the cast throws. Because &&
        // short-circuits, super sees the event only when paging is allowed. For example, with an
        // H5Fragment at the current index this returns false and the drag goes to the page.
        return getAdapter() != null && (!(((ViewPagerFragmentAdapter) getAdapter()).getFragmentList().get(getCurrentItem()) instanceof H5Fragment) && !(((ViewPagerFragmentAdapter) getAdapter()).getFragmentList().get(getCurrentItem()) instanceof VisitRecordTrackMapFragment)) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Applies the same rule as interception; returning false without calling super keeps the
        // pager from tracking a drag on the blocked pages.
        return getAdapter() != null && (!(((ViewPagerFragmentAdapter) getAdapter()).getFragmentList().get(getCurrentItem()) instanceof H5Fragment) && !(((ViewPagerFragmentAdapter) getAdapter()).getFragmentList().get(getCurrentItem()) instanceof VisitRecordTrackMapFragment)) && super.onTouchEvent(ev);
    }
}
