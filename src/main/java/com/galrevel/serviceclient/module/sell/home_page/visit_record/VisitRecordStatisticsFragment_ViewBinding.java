/*
 * Wires the visit-statistics fragment's views. The constructor finds each layout view in source
 * and stores it in the fragment's field. Each clickable view gets a debounced listener that
 * forwards to the fragment's single onClick(View), so that method must tell clicks apart by view
 * id. Click targets are also kept in this object's own fields, because four of them (ll_visit,
 * ll_un_visit, tv_reset, tv_done) have no fragment field and unbind must reach every one to detach
 * its listener. unbind may run once; it clears the fragment's fields and the listeners.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class VisitRecordStatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private VisitRecordStatisticsFragment target;

  /**
   * Each ...ClickView field keeps the view that received a listener, so unbind can remove it even
   * when the fragment has no field for that view.
   */
  private View ivMapClickView;
  private View tvStartTimeClickView;
  private View tvEndTimeClickView;
  private View tvProvinceClickView;
  private View tvCityClickView;
  private View tvDistrictClickView;
  private View dialogBgClickView;
  private View llVisitClickView;
  private View llUnVisitClickView;
  private View tvResetClickView;
  private View tvDoneClickView;

  public VisitRecordStatisticsFragment_ViewBinding(final VisitRecordStatisticsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the description string in its message, when the id is
    // missing from source or the view has another type. A layout change that drops or retypes one
    // of these views therefore fails at bind time instead of leaving a null field.
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tv_visit, "field 'tvVisit'", TextView.class);
    target.tvVisitTitle = Utils.findRequiredViewAsType(source, R.id.tv_visit_title, "field 'tvVisitTitle'", TextView.class);
    target.ivVisitTriangle = Utils.findRequiredViewAsType(source, R.id.iv_visit_triangle, "field 'ivVisitTriangle'", ImageView.class);
    target.tvUnVisit = Utils.findRequiredViewAsType(source, R.id.tv_un_visit, "field 'tvUnVisit'", TextView.class);
    target.tvUnVisitTitle = Utils.findRequiredViewAsType(source, R.id.tv_un_visit_title, "field 'tvUnVisitTitle'", TextView.class);
    target.ivUnVisitTriangle = Utils.findRequiredViewAsType(source, R.id.iv_un_visit_triangle, "field 'ivUnVisitTriangle'", ImageView.class);
    // For views that are both fields and click targets, the view is found once, cast for the field
    // and reused for the listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onClick'");
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
    ivMapClickView = view;
    // DebouncingOnClickListener drops a click that comes right after another debounced click, so a
    // quick double tap reaches onClick only once. Every listener in this constructor calls the
    // same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The department list and its container are bound only as fields; no listener is attached
    // here, so any item clicks must be set up by the fragment.
    target.departmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.department_recycler_view, "field 'departmentRecyclerView'", RecyclerView.class);
    target.llDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onClick'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_district, "field 'tvDistrict' and method 'onClick'");
    target.tvDistrict = Utils.castView(view, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    tvDistrictClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // searchDialog is only a field, while its background dialogBg is a click target, so taps on
    // the backdrop reach onClick with dialogBg as the view.
    target.searchDialog = Utils.findRequiredViewAsType(source, R.id.search_dialog, "field 'searchDialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg' and method 'onClick'");
    target.dialogBg = Utils.castView(view, R.id.dialog_bg, "field 'dialogBg'", RelativeLayout.class);
    dialogBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the click targets have no fragment field; the description names only the
    // method, so a missing id reports that onClick could not be bound.
    view = Utils.findRequiredView(source, R.id.ll_visit, "method 'onClick'");
    llVisitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_un_visit, "method 'onClick'");
    llUnVisitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    tvResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClick'");
    tvDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared before the fragment's views are nulled. A
    // second call finds null and throws IllegalStateException instead of failing on the
    // already-nulled click views.
    VisitRecordStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view the constructor stored on the fragment is nulled, so fragment code that runs
    // after unbind sees null fields.
    target.tvVisit = null;
    target.tvVisitTitle = null;
    target.ivVisitTriangle = null;
    target.tvUnVisit = null;
    target.tvUnVisitTitle = null;
    target.ivUnVisitTriangle = null;
    target.ivMap = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.departmentRecyclerView = null;
    target.llDepartment = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvDistrict = null;
    target.searchDialog = null;
    target.dialogBg = null;

    // Listeners are removed before the references are dropped, so no view keeps an anonymous
    // listener that still points at the fragment.
    ivMapClickView.setOnClickListener(null);
    ivMapClickView = null;
    tvStartTimeClickView.setOnClickListener(null);
    tvStartTimeClickView = null;
    tvEndTimeClickView.setOnClickListener(null);
    tvEndTimeClickView = null;
    tvProvinceClickView.setOnClickListener(null);
    tvProvinceClickView = null;
    tvCityClickView.setOnClickListener(null);
    tvCityClickView = null;
    tvDistrictClickView.setOnClickListener(null);
    tvDistrictClickView = null;
    dialogBgClickView.setOnClickListener(null);
    dialogBgClickView = null;
    llVisitClickView.setOnClickListener(null);
    llVisitClickView = null;
    llUnVisitClickView.setOnClickListener(null);
    llUnVisitClickView = null;
    tvResetClickView.setOnClickListener(null);
    tvResetClickView = null;
    tvDoneClickView.setOnClickListener(null);
    tvDoneClickView = null;
  }
}
