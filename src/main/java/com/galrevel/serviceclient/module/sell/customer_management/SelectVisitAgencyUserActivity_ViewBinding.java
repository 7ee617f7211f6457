/*
 * Wires the agency-user picker's search field, swipe-refresh layout and search button from a root
 * view, and clears them on unbind. The one-argument constructor uses the window's decor view as
 * the root. findRequiredView fails if the layout lacks any of these ids. Search button clicks go
 * to onViewClicked through a debouncing listener.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class SelectVisitAgencyUserActivity_ViewBinding implements Unbinder {
  private SelectVisitAgencyUserActivity target;

  /**
   * Kept so that unbind can remove the click listener from the search button.
   */
  private View view7f0a065a;

  public SelectVisitAgencyUserActivity_ViewBinding(SelectVisitAgencyUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectVisitAgencyUserActivity_ViewBinding(final SelectVisitAgencyUserActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f0a065a = view;
    // Drops rapid repeat taps, so one burst of clicks triggers a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectVisitAgencyUserActivity target = this.target;
    // Unbinding twice throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    // The view fields are cleared so the activity no longer holds these views after unbind.
    target.swipeRefreshLayout = null;

    view7f0a065a.setOnClickListener(null);
    view7f0a065a = null;
  }
}
