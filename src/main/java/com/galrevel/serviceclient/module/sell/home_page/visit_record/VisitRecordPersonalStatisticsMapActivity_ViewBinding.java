/*
 * Connects VisitRecordPersonalStatisticsMapActivity's map view and recycler view fields to the
 * views in its layout, and clears them on unbind. A lookup fails with a message naming the field
 * if a view is absent. unbind may run only once and throws on a second call.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galrevel.serviceclient.R;

public class VisitRecordPersonalStatisticsMapActivity_ViewBinding implements Unbinder
{
    private VisitRecordPersonalStatisticsMapActivity target;

    @UiThread
    public VisitRecordPersonalStatisticsMapActivity_ViewBinding(VisitRecordPersonalStatisticsMapActivity target)
    {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisitRecordPersonalStatisticsMapActivity_ViewBinding(VisitRecordPersonalStatisticsMapActivity target, View source)
    {
        this.target = target;

        target.mMapView =
                Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        target.recyclerView =
                Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        VisitRecordPersonalStatisticsMapActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeat call is caught by the check above.
        this.target = null;

        target.mMapView = null;
        target.recyclerView = null;
    }
}
