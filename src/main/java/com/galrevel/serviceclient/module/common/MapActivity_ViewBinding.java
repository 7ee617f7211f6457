/*
 * Connects a MapActivity's view fields to the views with matching ids under a root view, and
 * disconnects them again. The constructor looks up each required view and writes it straight into
 * the activity's field. unbind sets those same fields back to null, so the activity stops holding
 * the views. Each instance can be unbound only once, and a second call throws.
 */
package com.galrevel.serviceclient.module.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galrevel.serviceclient.R;

public class MapActivity_ViewBinding implements Unbinder
{
    private MapActivity target;
    
    @UiThread
    public MapActivity_ViewBinding(MapActivity target)
    {
        // Uses the window's decor view as the lookup root, so the activity's layout must be set
        // before this runs; otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public MapActivity_ViewBinding(MapActivity target, View source)
    {
        this.target = target;
        
        // Every lookup is required: a missing id or a view of another type makes Utils throw, and
        // the quoted field description names which field failed.
        target.vg_search = Utils.findRequiredViewAsType(source, R.id.vg_search, "field 'vg_search'", ViewGroup.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_search_cancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tv_search_cancel'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.ivMyLocation = Utils.findRequiredViewAsType(source, R.id.iv_my_location, "field 'ivMyLocation'", ImageView.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind()
    {
        // The target is copied to a local and then cleared, so a second unbind sees null and
        // throws IllegalStateException instead of silently repeating.
        MapActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.vg_search = null;
        target.et_search = null;
        target.tv_search = null;
        target.tv_cancel = null;
        target.tv_search_cancel = null;
        target.mMapView = null;
        target.recycler_view = null;
        target.ivMyLocation = null;
        target.tv_send = null;
    }
}
