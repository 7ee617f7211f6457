/*
 * Binds the views of MyCustomerListFragment's layout to the fragment's fields and sends taps on
 * twelve views to its single onClick handler. The constructor looks up each view by id in source
 * and writes the typed fields on the fragment. For each clickable view it also keeps the raw View
 * in a field here and attaches a debouncing listener. unbind undoes both steps, nulling the
 * fragment's fields and detaching every listener, and can succeed only once per binding.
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

public class MyCustomerListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses it as the already-unbound flag.
   */
  private MyCustomerListFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; for the last six (search,
   * industry, client type, reset, done) these fields are the only reference, since the fragment
   * has no field for them.
   */
  private View ivAddView;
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
   * Precondition: source must contain every id below with a matching type, otherwise Utils throws
   * using the quoted description, so any layout change must be mirrored here.
   */
  public MyCustomerListFragment_ViewBinding(final MyCustomerListFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Looked up as a plain View first so the same instance can be cast into the fragment field and
    // kept for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    // Every listener forwards to the same target.onClick, so the fragment must tell the views
    // apart by the id of p0; the debouncing base ignores a tap that arrives before an earlier one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Display-only views with no click handler, so only the fragment field is set.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    target.ivIndustryArrows = Utils.findRequiredViewAsType(source, R.id.iv_industry_arrows, "field 'ivIndustryArrows'", ImageView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", SelectTagFlowLayout.class);
    target.ivClientTypeArrows = Utils.findRequiredViewAsType(source, R.id.iv_client_type_arrows, "field 'ivClientTypeArrows'", ImageView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'recyclerView3'", RecyclerView.class);
    // The dialog background is both a fragment field and a click target.
    view = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg' and method 'onClick'");
    target.dialogBg = Utils.castView(view, R.id.dialog_bg, "field 'dialogBg'", RelativeLayout.class);
    dialogBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // searchDialog is held only as a field with no listener, unlike dialogBg above.
    target.searchDialog = Utils.findRequiredViewAsType(source, R.id.search_dialog, "field 'searchDialog'", LinearLayout.class);
    // Bound only for its click; the description names just the method, so a missing id is reported
    // against onClick.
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
    MyCustomerListFragment target = this.target;
    // A second call throws here instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that the check above holds even if a later step throws.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.ivAdd = null;
    target.etSearch = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.ivIndustryArrows = null;
    target.flowLayout = null;
    target.ivClientTypeArrows = null;
    target.recyclerView3 = null;
    target.dialogBg = null;
    target.searchDialog = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // fragment reachable.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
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
