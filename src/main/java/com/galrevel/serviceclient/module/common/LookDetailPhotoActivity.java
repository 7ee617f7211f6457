/*
 * Launched with a list of image URLs and a start index, the screen builds a full-screen ViewPager
 * in code and adds it to the toolbar base's container. An inline PagerAdapter creates one zoomable
 * PhotoView per page and loads that page's URL into it with Picasso. The page-change listener and
 * the initial title both read the same urls field, so the title is always the 1-based page index
 * over the list size.
 */
package com.galrevel.serviceclient.module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.photoview.PhotoViewAttacher;
import com.squareup.picasso.Picasso;
import com.galrevel.serviceclient.base.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片: the pictures of a grid, swiped one by one with zoom, starting at the tapped one. The
 * title shows "position/count".
 */
public class LookDetailPhotoActivity extends ToolbarActivity {

    /**
     * Set once in onCreate from the intent extras and never null afterwards, so the adapter and
     * the title code call size() on it directly.
     */
    private List<String> urls;

    public static void start(Activity activity, int position, List<String> urls) {
        Intent intent = new Intent(activity, LookDetailPhotoActivity.class);
        intent.putExtra("position", position);
        // Copied into an ArrayList because putStringArrayListExtra takes that type, whatever List
        // the caller passes.
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra("urls");
        // A missing extra gives an empty pager: getCount returns 0, and with the default position
        // 0 the title reads "1/0".
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);

        ViewPager viewPager = new ViewPager(this);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) findViewById(com.galrevel.serviceclient.R.id.fl_container)).addView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the page object, so identity is
                // the match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                PhotoView photoView = new PhotoView(container.getContext());
                // The attacher gives the PhotoView its pinch-zoom and pan handling.
                new PhotoViewAttacher(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Loads asynchronously. The pager also builds neighbouring pages, so adjacent
                // images start loading before the swipe.
                Picasso.get().load(urls.get(index)).into(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                // Counterpart of addView in instantiateItem: removes the page view the pager is
                // discarding.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Pager indexes are 0-based; e.g. the third of five pictures shows "3/5".
                setToolbarTitle((index + 1) + "/" + urls.size());
            }
        });
        // false jumps to the tapped picture without a scroll animation.
        viewPager.setCurrentItem(position, false);
        // Set directly because for position 0 the current item does not change, and onPageSelected
        // is not called.
        setToolbarTitle((position + 1) + "/" + urls.size());
    }

    /**
     * Left empty; this screen shows no loading dialog.
     */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }
}
