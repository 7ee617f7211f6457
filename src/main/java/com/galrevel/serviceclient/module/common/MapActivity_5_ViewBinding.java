/*
 * Fills the activity's annotated view fields by finding each id under a root view, and unbind
 * clears those fields exactly once.
 */
package com.galrevel.serviceclient.module.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galrevel.serviceclient.R;

public class MapActivity_5_ViewBinding implements Unbinder {
  private MapActivity_5 target;

  public MapActivity_5_ViewBinding(MapActivity_5 target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_5_ViewBinding(MapActivity_5 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name goes into the message.
    target.vg_search = Utils.findRequiredViewAsType(source, R.id.vg_search, "field 'vg_search'", ViewGroup.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_search_cancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tv_search_cancel'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'recycler_view1'", RecyclerView.class);
    target.ivMyLocation = Utils.findRequiredViewAsType(source, R.id.iv_my_location, "field 'ivMyLocation'", ImageView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
  }

  @Override
  public void unbind() {
    MapActivity_5 target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vg_search = null;
    target.et_search = null;
    target.tv_search = null;
    target.tv_cancel = null;
    target.tv_search_cancel = null;
    target.mMapView = null;
    target.recycler_view = null;
    target.recycler_view1 = null;
    target.ivMyLocation = null;
    target.tv_send = null;
  }
}
