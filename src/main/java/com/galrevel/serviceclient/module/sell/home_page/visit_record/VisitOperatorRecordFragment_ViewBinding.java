/*
 * Connects the views of VisitOperatorRecordFragment's layout to that fragment's fields and sends
 * every click to its one onViewClicked method. The constructor finds each view by id inside
 * source, casts it to the field's class and stores it on the target; for each clickable view it
 * also keeps its own reference and installs a debouncing click listener. unbind undoes both
 * halves, clearing the target's fields and detaching every listener, and may run only once per
 * binding. source must already contain every id used here, so the binding is built after the
 * layout is inflated.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galrevel.serviceclient.R;

/**
 * Eighteen views get a click listener and seventeen fields of the target are filled; some views
 * are in both groups and some in only one.
 */
public class VisitOperatorRecordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private VisitOperatorRecordFragment target;

  /**
   * Each of these View fields exists only so unbind can remove the listener installed on that
   * view; the fragment has its own typed field for most of them, but not for the search, reset and
   * done buttons.
   */
  private View tvStartTime1View;

  private View tvEndTime1View;

  private View tvProvince1View;

  private View tvCity1View;

  private View tvDistrict1View;

  private View dialogBg1View;

  private View tvStartTime2View;

  private View tvEndTime2View;

  private View tvProvince2View;

  private View tvCity2View;

  private View tvDistrict2View;

  private View dialogBg2View;

  private View ivAddView;

  private View ivSearchView;

  private View tvReset1View;

  private View tvDone1View;

  private View tvReset2View;

  private View tvDone2View;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes Utils throw, with
   * the quoted description naming the field or method in the message, so the constructor either
   * binds everything or fails.
   */
  public VisitOperatorRecordFragment_ViewBinding(final VisitOperatorRecordFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the target's field, remembered in this
    // binding, then given a listener.
    View view;
    // Views without click handling are found and cast in one call.
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time1, "field 'tvStartTime1' and method 'onViewClicked'");
    // castView checks the view found above against TextView instead of looking it up again.
    target.tvStartTime1 = Utils.castView(view, R.id.tv_start_time1, "field 'tvStartTime1'", TextView.class);
    tvStartTime1View = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable
    // posted on the first click re-enables them, so a fast double tap runs onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eighteen listeners call the same handler with the clicked view, so the fragment must
        // tell them apart by view id; a new clickable view needs its id handled there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time1, "field 'tvEndTime1' and method 'onViewClicked'");
    target.tvEndTime1 = Utils.castView(view, R.id.tv_end_time1, "field 'tvEndTime1'", TextView.class);
    tvEndTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_province1, "field 'tvProvince1' and method 'onViewClicked'");
    target.tvProvince1 = Utils.castView(view, R.id.tv_province1, "field 'tvProvince1'", TextView.class);
    tvProvince1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city1, "field 'tvCity1' and method 'onViewClicked'");
    target.tvCity1 = Utils.castView(view, R.id.tv_city1, "field 'tvCity1'", TextView.class);
    tvCity1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_district1, "field 'tvDistrict1' and method 'onViewClicked'");
    target.tvDistrict1 = Utils.castView(view, R.id.tv_district1, "field 'tvDistrict1'", TextView.class);
    tvDistrict1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dialog container gets no listener; only the background view bound next is clickable.
    target.searchDialog1 = Utils.findRequiredViewAsType(source, R.id.search_dialog1, "field 'searchDialog1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_bg1, "field 'dialogBg1' and method 'onViewClicked'");
    target.dialogBg1 = Utils.castView(view, R.id.dialog_bg1, "field 'dialogBg1'", RelativeLayout.class);
    dialogBg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time2, "field 'tvStartTime2' and method 'onViewClicked'");
    target.tvStartTime2 = Utils.castView(view, R.id.tv_start_time2, "field 'tvStartTime2'", TextView.class);
    tvStartTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time2, "field 'tvEndTime2' and method 'onViewClicked'");
    target.tvEndTime2 = Utils.castView(view, R.id.tv_end_time2, "field 'tvEndTime2'", TextView.class);
    tvEndTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_province2, "field 'tvProvince2' and method 'onViewClicked'");
    target.tvProvince2 = Utils.castView(view, R.id.tv_province2, "field 'tvProvince2'", TextView.class);
    tvProvince2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city2, "field 'tvCity2' and method 'onViewClicked'");
    target.tvCity2 = Utils.castView(view, R.id.tv_city2, "field 'tvCity2'", TextView.class);
    tvCity2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_district2, "field 'tvDistrict2' and method 'onViewClicked'");
    target.tvDistrict2 = Utils.castView(view, R.id.tv_district2, "field 'tvDistrict2'", TextView.class);
    tvDistrict2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pairing as the first dialog: the container becomes a field, the background gets a click
    // listener.
    target.searchDialog2 = Utils.findRequiredViewAsType(source, R.id.search_dialog2, "field 'searchDialog2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_bg2, "field 'dialogBg2' and method 'onViewClicked'");
    target.dialogBg2 = Utils.castView(view, R.id.dialog_bg2, "field 'dialogBg2'", RelativeLayout.class);
    dialogBg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only: the fragment has no field for them, so they are
    // looked up without a cast and referenced only by this binding.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset1, "method 'onViewClicked'");
    tvReset1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done1, "method 'onViewClicked'");
    tvDone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset2, "method 'onViewClicked'");
    tvReset2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done2, "method 'onViewClicked'");
    tvDone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once; afterwards the fragment holds none of these views and no view keeps a
   * listener pointing back at it.
   */
  @Override
  public void unbind() {
    VisitOperatorRecordFragment target = this.target;
    // A second call fails here instead of dereferencing the view fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as spent as soon as unbind starts.
    this.target = null;

    // Nulling the fragment's fields lets the old views be collected even if the fragment object
    // outlives its view.
    target.tlTabs = null;
    target.viewPager = null;
    target.tvStartTime1 = null;
    target.tvEndTime1 = null;
    target.tvProvince1 = null;
    target.tvCity1 = null;
    target.tvDistrict1 = null;
    target.searchDialog1 = null;
    target.dialogBg1 = null;
    target.tvStartTime2 = null;
    target.tvEndTime2 = null;
    target.tvProvince2 = null;
    target.tvCity2 = null;
    target.tvDistrict2 = null;
    target.searchDialog2 = null;
    target.dialogBg2 = null;
    target.ivAdd = null;

    // Each listener captures target, so a view left with its listener would keep the fragment
    // reachable; removing the listener and then the reference breaks that link for all eighteen
    // views.
    tvStartTime1View.setOnClickListener(null);
    tvStartTime1View = null;
    tvEndTime1View.setOnClickListener(null);
    tvEndTime1View = null;
    tvProvince1View.setOnClickListener(null);
    tvProvince1View = null;
    tvCity1View.setOnClickListener(null);
    tvCity1View = null;
    tvDistrict1View.setOnClickListener(null);
    tvDistrict1View = null;
    dialogBg1View.setOnClickListener(null);
    dialogBg1View = null;
    tvStartTime2View.setOnClickListener(null);
    tvStartTime2View = null;
    tvEndTime2View.setOnClickListener(null);
    tvEndTime2View = null;
    tvProvince2View.setOnClickListener(null);
    tvProvince2View = null;
    tvCity2View.setOnClickListener(null);
    tvCity2View = null;
    tvDistrict2View.setOnClickListener(null);
    tvDistrict2View = null;
    dialogBg2View.setOnClickListener(null);
    dialogBg2View = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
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
