/*
 * Looks up the fragment's map view by id inside the given root view, and sets the field back to
 * null on unbind.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galrevel.serviceclient.R;

public class VisitRecordTrackMapFragment_ViewBinding implements Unbinder {
  private VisitRecordTrackMapFragment target;

  /**
   * Takes the fragment's root view as the source for the id lookup.
   */
  public VisitRecordTrackMapFragment_ViewBinding(VisitRecordTrackMapFragment target,
      View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    VisitRecordTrackMapFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
