/*
 * Binds the map activity's MapView and RecyclerView fields from its layout and clears them in
 * unbind, which throws if called a second time.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galrevel.serviceclient.R;

public class VisitRecordTeamStatisticsMapActivity_ViewBinding implements Unbinder {
  private VisitRecordTeamStatisticsMapActivity target;

  public VisitRecordTeamStatisticsMapActivity_ViewBinding(
      VisitRecordTeamStatisticsMapActivity target) {
    // With no source given, the window's decor view is searched, so both ids must be somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public VisitRecordTeamStatisticsMapActivity_ViewBinding(
      VisitRecordTeamStatisticsMapActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes this throw, with the field named in the message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitRecordTeamStatisticsMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.recyclerView = null;
  }
}
