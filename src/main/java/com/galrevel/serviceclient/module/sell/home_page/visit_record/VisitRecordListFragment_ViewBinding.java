/*
 * Binds the list fragment's SwipeRefreshLayout field from the inflated view and clears it on
 * unbind. The lookup throws if the id is missing or the view has another type, and a second unbind
 * throws because target is already null.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class VisitRecordListFragment_ViewBinding implements Unbinder {
  private VisitRecordListFragment target;

  public VisitRecordListFragment_ViewBinding(VisitRecordListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VisitRecordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
  }
}
