/*
 * Connects the fragment's layout to its fields and sends clicks on eleven views to the fragment's
 * single onClick(View). The constructor looks up every view by id and stores twelve of them on the
 * fragment. It keeps the eleven clickable views so that unbind() can remove their listeners later.
 * unbind() then clears both the fragment's fields and this object's own references, and it may run
 * only once.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.flow.SelectTagFlowLayout;

public class PublicCustomerListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null value marks this binding as already cleared.
   */
  private PublicCustomerListFragment target;

  /**
   * Kept only so unbind() can detach listeners. Some of these views, such as the search and reset
   * buttons, have no field on the fragment.
   */
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvProvinceView;
  private View tvCityView;
  private View dialogBgView;
  private View tvSearchView;
  private View ivSearchView;
  private View llIndustryView;
  private View llClientTypeView;
  private View tvResetView;
  private View tvDoneView;

  /**
   * Every lookup is required: a missing id fails at once, and the quoted description string names
   * the field or method in that failure.
   */
  public PublicCustomerListFragment_ViewBinding(PublicCustomerListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    // The view is looked up once and then cast, because the same view needs both a typed field on
    // the fragment and a click listener.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap triggers the
    // fragment's handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method, so the fragment must tell them apart by the
        // id of the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onClick'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only and have no click handling.
    target.ivIndustryArrows = Utils.findRequiredViewAsType(source, R.id.iv_industry_arrows, "field 'ivIndustryArrows'", ImageView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", SelectTagFlowLayout.class);
    target.ivClientTypeArrows = Utils.findRequiredViewAsType(source, R.id.iv_client_type_arrows, "field 'ivClientTypeArrows'", ImageView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'recyclerView3'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg' and method 'onClick'");
    target.dialogBg = Utils.castView(view, R.id.dialog_bg, "field 'dialogBg'", RelativeLayout.class);
    dialogBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchDialog = Utils.findRequiredViewAsType(source, R.id.search_dialog, "field 'searchDialog'", LinearLayout.class);
    // Bound only for its click: the view is not stored on the fragment, just kept here so its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_industry, "method 'onClick'");
    llIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_client_type, "method 'onClick'");
    llClientTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClick'");
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublicCustomerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.etSearch = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.ivIndustryArrows = null;
    target.flowLayout = null;
    target.ivClientTypeArrows = null;
    target.recyclerView3 = null;
    target.dialogBg = null;
    target.searchDialog = null;

    // Removing each listener drops the anonymous listener that holds the fragment, so the views no
    // longer keep the fragment reachable.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    dialogBgView.setOnClickListener(null);
    dialogBgView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llIndustryView.setOnClickListener(null);
    llIndustryView = null;
    llClientTypeView.setOnClickListener(null);
    llClientTypeView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
