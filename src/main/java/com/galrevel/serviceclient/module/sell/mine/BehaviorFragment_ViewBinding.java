/*
 * Connects BehaviorFragment's annotated fields to views under a given root and sends clicks on the
 * year, time and type rows to onViewClicked through DebouncingOnClickListener, which drops a click
 * that follows another too closely. unbind undoes this and may only run once; a second call throws
 * IllegalStateException.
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

public class BehaviorFragment_ViewBinding implements Unbinder {
  private BehaviorFragment target;

  /**
   * Click-target views are kept so unbind can detach their listeners; rl_year and rl_type have no
   * field in the fragment.
   */
  private View rlTimeView;
  private View rlYearView;
  private View rlTypeView;

  public BehaviorFragment_ViewBinding(final BehaviorFragment target, View source) {
    this.target = target;

    View view;
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // rl_time is both the rlTime field and a click target, so one lookup serves both;
    // findRequiredView throws if the id is missing under source.
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_year, "method 'onViewClicked'");
    rlYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onViewClicked'");
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BehaviorFragment target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvTime = null;
    target.rlTime = null;
    target.tvType = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding the fragment through their click
    // callbacks.
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlYearView.setOnClickListener(null);
    rlYearView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
  }
}
