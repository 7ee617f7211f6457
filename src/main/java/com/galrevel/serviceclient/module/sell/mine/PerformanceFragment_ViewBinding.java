/*
 * Binds PerformanceFragment's views from a root view and sends clicks on the year, type and period
 * rows to onViewClicked, and unbind undoes this. The lookups go through findRequiredView, so a
 * missing id fails while the constructor runs instead of leaving a null field. unbind works once:
 * it clears the target reference first, so a second call throws IllegalStateException.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class PerformanceFragment_ViewBinding implements Unbinder {
  private PerformanceFragment target;

  /**
   * The views that carry click listeners are kept so unbind can detach them.
   */
  private View rlYearView;
  private View rlTypeView;
  private View rlTimeView;

  public PerformanceFragment_ViewBinding(final PerformanceFragment target, View source) {
    this.target = target;

    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view;
    // rl_time is both a field and a click target, so one lookup fills the field and also receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession before
    // delegating to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // rl_year and rl_type have no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.rl_year, "method 'onViewClicked'");
    rlYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onViewClicked'");
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PerformanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.tvYear = null;
    target.tvType = null;
    target.tvTime = null;
    target.rlTime = null;
    target.recyclerView = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // click callbacks.
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlYearView.setOnClickListener(null);
    rlYearView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
  }
}
