/*
 * Connects CustomerStatisticsFragment's annotated fields to views found under a root view and
 * sends clicks on the three level headers to onViewClicked. The constructor fails if a view is
 * missing or has the wrong type. unbind reverses this and works only once, because a second call
 * finds target null and throws.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class CustomerStatisticsFragment_ViewBinding implements Unbinder {
  private CustomerStatisticsFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still detach the click listeners after
   * those fields are nulled.
   */
  private View rlType1ViewRef;
  private View rlType2ViewRef;
  private View rlType3ViewRef;

  public CustomerStatisticsFragment_ViewBinding(final CustomerStatisticsFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_type1, "field 'rlType1' and method 'onViewClicked'");
    target.rlType1 = Utils.castView(view, R.id.rl_type1, "field 'rlType1'", RelativeLayout.class);
    rlType1ViewRef = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap opens one popup rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_type2, "field 'rlType2' and method 'onViewClicked'");
    target.rlType2 = Utils.castView(view, R.id.rl_type2, "field 'rlType2'", RelativeLayout.class);
    rlType2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_type3, "field 'rlType3' and method 'onViewClicked'");
    target.rlType3 = Utils.castView(view, R.id.rl_type3, "field 'rlType3'", RelativeLayout.class);
    rlType3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running twice.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.tvType1 = null;
    target.rlType1 = null;
    target.tvType2 = null;
    target.rlType2 = null;
    target.tvType3 = null;
    target.rlType3 = null;
    target.llFilter = null;

    // Each listener captures the fragment, so removing it stops the header views from holding the
    // fragment.
    rlType1ViewRef.setOnClickListener(null);
    rlType1ViewRef = null;
    rlType2ViewRef.setOnClickListener(null);
    rlType2ViewRef = null;
    rlType3ViewRef.setOnClickListener(null);
    rlType3ViewRef = null;
  }
}
