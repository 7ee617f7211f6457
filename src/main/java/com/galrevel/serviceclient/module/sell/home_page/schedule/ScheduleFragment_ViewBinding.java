/*
 * Binds the schedule fragment's layout views to the fragment's fields and sends clicks on nine of
 * those views to the fragment's single onClick method. The constructor looks up each view in the
 * source hierarchy and assigns typed references to the fragment. For every clickable view it also
 * keeps its own reference, so the listener can be removed later. unbind undoes all of this: it
 * nulls the fragment's fields, detaches every listener and drops the held views. It can run only
 * once per binding.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.necer.calendar.Miui9Calendar;
import com.galrevel.serviceclient.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays set until unbind, and null afterwards marks the binding as
   * already cleared.
   */
  private ScheduleFragment target;

  /**
   * The clickable views are held here, apart from the fragment's fields, because some of them
   * (search, reset and done) have no field on the fragment. unbind still needs a reference to each
   * one to remove its listener.
   */
  private View tvTodayView;

  private View ivAddView;

  private View dialogBg1View;

  private View dialogBg2View;

  private View ivSearchView;

  private View tvReset1View;

  private View tvDone1View;

  private View tvReset2View;

  private View tvDone2View;

  public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view has a
    // different type. The quoted description becomes part of that error message.
    target.miui9Calendar = Utils.findRequiredViewAsType(source, R.id.miui9Calendar, "field 'miui9Calendar'", Miui9Calendar.class);
    target.tvSelectedTime = Utils.findRequiredViewAsType(source, R.id.tv_selected_time, "field 'tvSelectedTime'", TextView.class);
    // Each clickable view that also has a field follows the same order: look it up once, cast it
    // for the fragment field, keep the raw view, then attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClick'");
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    tvTodayView = view;
    // The debouncing listener filters rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view itself, so the fragment's one onClick must tell
        // the sources apart by view id.
        target.onClick(p0);
      }
    });
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etSearch1 = Utils.findRequiredViewAsType(source, R.id.et_search1, "field 'etSearch1'", EditText.class);
    target.searchDialog1 = Utils.findRequiredViewAsType(source, R.id.search_dialog1, "field 'searchDialog1'", LinearLayout.class);
    target.etSearch2 = Utils.findRequiredViewAsType(source, R.id.et_search2, "field 'etSearch2'", EditText.class);
    target.llDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
    target.searchDialog2 = Utils.findRequiredViewAsType(source, R.id.search_dialog2, "field 'searchDialog2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_bg1, "field 'dialogBg1' and method 'onClick'");
    target.dialogBg1 = Utils.castView(view, R.id.dialog_bg1, "field 'dialogBg1'", RelativeLayout.class);
    dialogBg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_bg2, "field 'dialogBg2' and method 'onClick'");
    target.dialogBg2 = Utils.castView(view, R.id.dialog_bg2, "field 'dialogBg2'", RelativeLayout.class);
    dialogBg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search icon is wired only for clicks. No fragment field receives it, so this binding's
    // reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset1, "method 'onClick'");
    tvReset1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done1, "method 'onClick'");
    tvDone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset2, "method 'onClick'");
    tvReset2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done2, "method 'onClick'");
    tvDone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a failure later in this method still leaves the binding marked
    // as unbound.
    this.target = null;

    target.miui9Calendar = null;
    target.tvSelectedTime = null;
    target.tvToday = null;
    target.tlTabs = null;
    target.viewPager = null;
    target.ivAdd = null;
    target.recyclerView = null;
    target.etSearch1 = null;
    target.searchDialog1 = null;
    target.etSearch2 = null;
    target.llDepartment = null;
    target.searchDialog2 = null;
    target.dialogBg1 = null;
    target.dialogBg2 = null;

    // Removing the listeners drops the anonymous classes that capture target. Without this, the
    // views would keep the fragment reachable after unbind.
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    dialogBg1View.setOnClickListener(null);
    dialogBg1View = null;
    dialogBg2View.setOnClickListener(null);
    dialogBg2View = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvReset1View.setOnClickListener(null);
    tvReset1View = null;
    tvDone1View.setOnClickListener(null);
    tvDone1View = null;
    tvReset2View.setOnClickListener(null);
    tvReset2View = null;
    tvDone2View.setOnClickListener(null);
    tvDone2View = null;
  }
}
