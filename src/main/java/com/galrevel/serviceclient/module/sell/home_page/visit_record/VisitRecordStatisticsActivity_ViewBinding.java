/*
 * Connects the activity's annotated view fields and its click handler to the layout. The
 * constructor looks up each required view by id and stores it in the target. Clicks on iv_map,
 * ll_visit and ll_un_visit are routed to target.onViewClicked through DebouncingOnClickListener.
 * unbind undoes both the fields and the listeners.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class VisitRecordStatisticsActivity_ViewBinding implements Unbinder {
  private VisitRecordStatisticsActivity target;

  private View ivMapView;

  private View llVisitView;

  private View llUnVisitView;

  public VisitRecordStatisticsActivity_ViewBinding(VisitRecordStatisticsActivity target) {
    // Searches the window's whole decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VisitRecordStatisticsActivity_ViewBinding(final VisitRecordStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong view type, and the
    // quoted text names the field in that error.
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tv_visit, "field 'tvVisit'", TextView.class);
    target.tvVisitTitle = Utils.findRequiredViewAsType(source, R.id.tv_visit_title, "field 'tvVisitTitle'", TextView.class);
    target.ivVisitTriangle = Utils.findRequiredViewAsType(source, R.id.iv_visit_triangle, "field 'ivVisitTriangle'", ImageView.class);
    target.tvUnVisit = Utils.findRequiredViewAsType(source, R.id.tv_un_visit, "field 'tvUnVisit'", TextView.class);
    target.tvUnVisitTitle = Utils.findRequiredViewAsType(source, R.id.tv_un_visit_title, "field 'tvUnVisitTitle'", TextView.class);
    target.ivUnVisitTriangle = Utils.findRequiredViewAsType(source, R.id.iv_un_visit_triangle, "field 'ivUnVisitTriangle'", ImageView.class);
    // iv_map is both a field and a click target, so it is looked up once, cast for the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onViewClicked'");
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
    // The clickable views are kept so that unbind can remove their listeners.
    ivMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visit, "method 'onViewClicked'");
    llVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_un_visit, "method 'onViewClicked'");
    llUnVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitRecordStatisticsActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVisit = null;
    target.tvVisitTitle = null;
    target.ivVisitTriangle = null;
    target.tvUnVisit = null;
    target.tvUnVisitTitle = null;
    target.ivUnVisitTriangle = null;
    target.ivMap = null;

    ivMapView.setOnClickListener(null);
    ivMapView = null;
    llVisitView.setOnClickListener(null);
    llVisitView = null;
    llUnVisitView.setOnClickListener(null);
    llUnVisitView = null;
  }
}
