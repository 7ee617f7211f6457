/*
 * Wires a CustomerListFragment to views in its inflated layout. The constructor finds each view by
 * id, casts those the fragment keeps to their declared types, and attaches click listeners that
 * all route to the fragment's single onClick, which tells the views apart by the View it is given.
 * Views that only need a click are held in this binding's own fields, so unbind can detach their
 * listeners. unbind may run only once: it nulls the fragment's fields and removes every listener.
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

/**
 * Binds CustomerListFragment's views and the onClick clicks (ButterKnife binding kept as source,
 * like the other *_ViewBinding classes). Every lookup is required.
 */
public class CustomerListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as already
   * cleared.
   */
  private CustomerListFragment target;
  /**
   * Views bound only for a click are kept here because the fragment has no field for them, yet
   * unbind must still clear their listeners.
   */
  private View tvResetView;
  private View tvDoneView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvProvinceView;
  private View tvCityView;
  private View llIndustryView;
  private View dialogBgView;
  private View tvSearchView;
  private View ivSearchView;

  public CustomerListFragment_ViewBinding(final CustomerListFragment target, View source) {
    this.target = target;

    // Reused for each click target in turn.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted description names the field in the exception message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.searchDialog = Utils.findRequiredViewAsType(source, R.id.search_dialog, "field 'searchDialog'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", SelectTagFlowLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'recyclerView3'", RecyclerView.class);
    target.ivIndustryArrows = Utils.findRequiredViewAsType(source, R.id.iv_industry_arrows, "field 'ivIndustryArrows'", ImageView.class);
    target.ivClientTypeArrows = Utils.findRequiredViewAsType(source, R.id.iv_client_type_arrows, "field 'ivClientTypeArrows'", ImageView.class);
    // For a click-only view the description names just the method; it appears in the exception if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    tvResetView = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until its re-enable
    // has run on the main thread, so a quick double tap calls onClick once.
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
    // One lookup serves both the field and the click; castView only checks the type of the view
    // already found.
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
    // Province and city follow the same pattern: stored on the fragment for their text, and
    // clickable through onClick.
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
    // The industry row is bound only for its click; its arrow icon is bound separately as
    // ivIndustryArrows.
    view = Utils.findRequiredView(source, R.id.ll_industry, "method 'onClick'");
    llIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tapping the dialog background also reaches onClick, with dialogBg as the view.
    view = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg' and method 'onClick'");
    target.dialogBg = Utils.castView(view, R.id.dialog_bg, "field 'dialogBg'", RelativeLayout.class);
    dialogBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both search controls call the same onClick; the fragment tells them apart by the view's id.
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
  }

  @Override
  public void unbind() {
    CustomerListFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any call during the rest of unbind already sees the bindings as gone.
    this.target = null;

    // The fragment's fields are nulled so it holds no references to views of the destroyed layout.
    target.swipeRefreshLayout = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etSearch = null;
    target.dialogBg = null;
    target.searchDialog = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.flowLayout = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.ivIndustryArrows = null;
    target.ivClientTypeArrows = null;
    // Each listener is removed before the reference is dropped, so the views no longer hold
    // listeners that capture the fragment.
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    llIndustryView.setOnClickListener(null);
    llIndustryView = null;
    dialogBgView.setOnClickListener(null);
    dialogBgView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
