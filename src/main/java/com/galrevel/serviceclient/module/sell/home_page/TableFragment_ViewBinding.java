/*
 * Links TableFragment's annotated fields to views under the given root and routes clicks on
 * iv_lessen to onClick. unbind clears those fields and the listener and may run only once: a
 * second call throws.
 */
package com.galrevel.serviceclient.module.sell.home_page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.galrevel.serviceclient.R;

public class TableFragment_ViewBinding implements Unbinder {
  private TableFragment target;

  /**
   * Keeps the iv_lessen view so unbind can detach its click listener.
   */
  private View view7f0a027c;

  public TableFragment_ViewBinding(final TableFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view is of another type; the
    // quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.horizontalGroup = Utils.findRequiredViewAsType(source, R.id.horizontal_group, "field 'horizontalGroup'", RotateLayout.class);
    view7f0a027c = Utils.findRequiredView(source, R.id.iv_lessen, "method 'onClick'");
    // The debouncing listener ignores a click that comes while an earlier one is still being
    // handled.
    view7f0a027c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    TableFragment target = this.target;
    // target is set to null after the first unbind, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.horizontalGroup = null;

    view7f0a027c.setOnClickListener(null);
    view7f0a027c = null;
  }
}
