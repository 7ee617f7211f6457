/*
 * Sets each view field of MapActivity_4 from the layout by id and sets them back to null on
 * unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * another type.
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

public class MapActivity_4_ViewBinding implements Unbinder {
  private MapActivity_4 target;

  /**
   * Searches the whole window, so it must be called after setContentView.
   */
  public MapActivity_4_ViewBinding(MapActivity_4 target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_4_ViewBinding(MapActivity_4 target, View source) {
    this.target = target;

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
    MapActivity_4 target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any of its code that still uses them
    // fails.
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
