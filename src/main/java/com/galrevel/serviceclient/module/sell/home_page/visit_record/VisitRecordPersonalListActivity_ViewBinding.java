/*
 * Connects VisitRecordPersonalListActivity's swipe layout field and its click handler to views in
 * the layout, and undoes those links on unbind. The constructor looks up the swipe layout and the
 * map icon and fails with a message naming the member if either is absent. It routes map-icon
 * clicks to onViewClicked through a listener that drops rapid repeats. unbind may be called only
 * once.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class VisitRecordPersonalListActivity_ViewBinding implements Unbinder
{
    private VisitRecordPersonalListActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View view7f0a0281;

    @UiThread
    public VisitRecordPersonalListActivity_ViewBinding(VisitRecordPersonalListActivity target)
    {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisitRecordPersonalListActivity_ViewBinding(final VisitRecordPersonalListActivity target, View source)
    {
        this.target = target;

        View view;
        target.swipeRefreshLayout =
                Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view =
                Utils.findRequiredView(source, R.id.iv_map, "method 'onViewClicked'");
        view7f0a0281 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        VisitRecordPersonalListActivity target = this.target;
        if (target == null)
        {
            // A second unbind fails here because target was already cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swipeRefreshLayout = null;

        view7f0a0281.setOnClickListener(null);
        view7f0a0281 = null;
    }
}
