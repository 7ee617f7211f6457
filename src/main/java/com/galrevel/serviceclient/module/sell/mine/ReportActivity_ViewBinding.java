/*
 * Connects ReportActivity's fields to views found under a root view, and routes taps on rl_add and
 * iv_search to onViewClicked. The constructor looks up each view by id and keeps the two clickable
 * views. unbind later clears the fields and those views' listeners.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.Toolbar;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    private View rlAddView;
    private View ivSearchView;

    /**
     * Uses the activity's decor view as the root, so it only finds views once the content view has
     * been set.
     */
    public ReportActivity_ViewBinding(ReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
        target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
        rlAddView = view;
        // A debouncing listener drops a second tap that arrives before the first has been handled,
        // so one double tap cannot open two popups or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // target is nulled first, so a second unbind call fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAdd = null;
        target.ivSearch = null;
        target.toolbar = null;
        target.tlTabs = null;
        target.viewPager = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        rlAddView.setOnClickListener(null);
        rlAddView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
