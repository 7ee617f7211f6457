/*
 * Binds the visit-record fragment's views from an inflated layout into its fields and routes
 * clicks on eighteen of them to the fragment's single onViewClicked method. The constructor looks
 * up each view by id and casts it where a field receives it. For each clickable view it keeps a
 * private reference and attaches a debouncing listener. unbind reverses this by nulling the
 * fragment's fields and then removing every listener through those kept references. The
 * constructor binds one inflated view tree, and unbind may run only once after it.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;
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
import com.galrevel.serviceclient.R;

public class VisitRecordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private VisitRecordFragment target;

  /**
   * Each ClickView field keeps the view that got a listener so unbind can remove it. For views
   * bound only for clicks, such as the search icon, this is the only reference held.
   */
  private View ivAddClickView;
  private View tvStartTime1ClickView;
  private View tvEndTime1ClickView;
  private View tvProvince1ClickView;
  private View tvCity1ClickView;
  private View tvDistrict1ClickView;
  private View dialogBg1ClickView;
  private View tvStartTime2ClickView;
  private View tvEndTime2ClickView;
  private View tvProvince2ClickView;
  private View tvCity2ClickView;
  private View tvDistrict2ClickView;
  private View dialogBg2ClickView;
  private View ivSearchClickView;
  private View tvReset1ClickView;
  private View tvDone1ClickView;
  private View tvReset2ClickView;
  private View tvDone2ClickView;

  /**
   * source is the root searched for every id. Each lookup is required, so a layout that lacks one
   * of these ids, or holds a view of another type, makes construction throw with the quoted field
   * or method text in the message.
   */
  public VisitRecordFragment_ViewBinding(final VisitRecordFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the fragment's field, stored in its
    // ClickView field, then given a listener.
    View view;
    // Views with no click handler are found and cast in one step.
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The description names both the field and the handler, so a failure message shows which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread runs the re-enable it posts. Fast double taps therefore do not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same method, so the fragment knows which
        // control was pressed only from that view.
        target.onViewClicked(p0);
      }
    });
    // tvStartTime1 through tvDistrict1 each go through the same find, cast, keep and listen steps
    // as ivAdd.
    view = Utils.findRequiredView(source, R.id.tv_start_time1, "field 'tvStartTime1' and method 'onViewClicked'");
    target.tvStartTime1 = Utils.castView(view, R.id.tv_start_time1, "field 'tvStartTime1'", TextView.class);
    tvStartTime1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time1, "field 'tvEndTime1' and method 'onViewClicked'");
    target.tvEndTime1 = Utils.castView(view, R.id.tv_end_time1, "field 'tvEndTime1'", TextView.class);
    tvEndTime1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_province1, "field 'tvProvince1' and method 'onViewClicked'");
    target.tvProvince1 = Utils.castView(view, R.id.tv_province1, "field 'tvProvince1'", TextView.class);
    tvProvince1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city1, "field 'tvCity1' and method 'onViewClicked'");
    target.tvCity1 = Utils.castView(view, R.id.tv_city1, "field 'tvCity1'", TextView.class);
    tvCity1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_district1, "field 'tvDistrict1' and method 'onViewClicked'");
    target.tvDistrict1 = Utils.castView(view, R.id.tv_district1, "field 'tvDistrict1'", TextView.class);
    tvDistrict1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // searchDialog1 is bound without a listener, while dialogBg1 just after it is clickable.
    target.searchDialog1 = Utils.findRequiredViewAsType(source, R.id.search_dialog1, "field 'searchDialog1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_bg1, "field 'dialogBg1' and method 'onViewClicked'");
    target.dialogBg1 = Utils.castView(view, R.id.dialog_bg1, "field 'dialogBg1'", RelativeLayout.class);
    dialogBg1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second group mirrors the first: tvStartTime2 and tvEndTime2, then after recyclerView and
    // llDepartment the province, city and district views, searchDialog2 and dialogBg2.
    view = Utils.findRequiredView(source, R.id.tv_start_time2, "field 'tvStartTime2' and method 'onViewClicked'");
    target.tvStartTime2 = Utils.castView(view, R.id.tv_start_time2, "field 'tvStartTime2'", TextView.class);
    tvStartTime2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time2, "field 'tvEndTime2' and method 'onViewClicked'");
    target.tvEndTime2 = Utils.castView(view, R.id.tv_end_time2, "field 'tvEndTime2'", TextView.class);
    tvEndTime2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView and llDepartment are plain field bindings with no listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_province2, "field 'tvProvince2' and method 'onViewClicked'");
    target.tvProvince2 = Utils.castView(view, R.id.tv_province2, "field 'tvProvince2'", TextView.class);
    tvProvince2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city2, "field 'tvCity2' and method 'onViewClicked'");
    target.tvCity2 = Utils.castView(view, R.id.tv_city2, "field 'tvCity2'", TextView.class);
    tvCity2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_district2, "field 'tvDistrict2' and method 'onViewClicked'");
    target.tvDistrict2 = Utils.castView(view, R.id.tv_district2, "field 'tvDistrict2'", TextView.class);
    tvDistrict2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchDialog2 = Utils.findRequiredViewAsType(source, R.id.search_dialog2, "field 'searchDialog2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_bg2, "field 'dialogBg2' and method 'onViewClicked'");
    target.dialogBg2 = Utils.castView(view, R.id.dialog_bg2, "field 'dialogBg2'", RelativeLayout.class);
    dialogBg2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are clickable only and are never stored on the fragment, so the
    // description names just the method and no castView is needed.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset1, "method 'onViewClicked'");
    tvReset1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done1, "method 'onViewClicked'");
    tvDone1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset2, "method 'onViewClicked'");
    tvReset2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done2, "method 'onViewClicked'");
    tvDone2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the bindings so the fragment holds no views once its view tree is torn down.
   */
  @Override
  public void unbind() {
    VisitRecordFragment target = this.target;
    // Fails on a second call, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor assigned are nulled. The fragment must not use them after
    // unbind until a new binding runs.
    target.tlTabs = null;
    target.viewPager = null;
    target.ivAdd = null;
    target.tvStartTime1 = null;
    target.tvEndTime1 = null;
    target.tvProvince1 = null;
    target.tvCity1 = null;
    target.tvDistrict1 = null;
    target.searchDialog1 = null;
    target.dialogBg1 = null;
    target.tvStartTime2 = null;
    target.tvEndTime2 = null;
    target.recyclerView = null;
    target.llDepartment = null;
    target.tvProvince2 = null;
    target.tvCity2 = null;
    target.tvDistrict2 = null;
    target.searchDialog2 = null;
    target.dialogBg2 = null;

    // Removing each listener drops its captured reference to the fragment, so the views no longer
    // call back into it. The kept view reference is then released.
    ivAddClickView.setOnClickListener(null);
    ivAddClickView = null;
    tvStartTime1ClickView.setOnClickListener(null);
    tvStartTime1ClickView = null;
    tvEndTime1ClickView.setOnClickListener(null);
    tvEndTime1ClickView = null;
    tvProvince1ClickView.setOnClickListener(null);
    tvProvince1ClickView = null;
    tvCity1ClickView.setOnClickListener(null);
    tvCity1ClickView = null;
    tvDistrict1ClickView.setOnClickListener(null);
    tvDistrict1ClickView = null;
    dialogBg1ClickView.setOnClickListener(null);
    dialogBg1ClickView = null;
    tvStartTime2ClickView.setOnClickListener(null);
    tvStartTime2ClickView = null;
    tvEndTime2ClickView.setOnClickListener(null);
    tvEndTime2ClickView = null;
    tvProvince2ClickView.setOnClickListener(null);
    tvProvince2ClickView = null;
    tvCity2ClickView.setOnClickListener(null);
    tvCity2ClickView = null;
    tvDistrict2ClickView.setOnClickListener(null);
    tvDistrict2ClickView = null;
    dialogBg2ClickView.setOnClickListener(null);
    dialogBg2ClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
    tvReset1ClickView.setOnClickListener(null);
    tvReset1ClickView = null;
    tvDone1ClickView.setOnClickListener(null);
    tvDone1ClickView = null;
    tvReset2ClickView.setOnClickListener(null);
    tvReset2ClickView = null;
    tvDone2ClickView.setOnClickListener(null);
    tvDone2ClickView = null;
  }
}
