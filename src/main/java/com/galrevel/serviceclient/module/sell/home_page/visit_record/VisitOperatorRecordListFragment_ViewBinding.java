/*
 * Binds the list fragment's SwipeRefreshLayout field from the inflated layout and clears it on
 * unbind; the lookup throws if the id is missing or of another class, and a second unbind throws
 * IllegalStateException.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class VisitOperatorRecordListFragment_ViewBinding implements Unbinder {
  private VisitOperatorRecordListFragment target;

  public VisitOperatorRecordListFragment_ViewBinding(VisitOperatorRecordListFragment target,
      View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VisitOperatorRecordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the reference so the fragment keeps no hold on the destroyed view.
    target.swipeRefreshLayout = null;
  }
}
