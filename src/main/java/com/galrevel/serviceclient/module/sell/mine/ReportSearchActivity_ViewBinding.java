/*
 * Connects ReportSearchActivity to its layout. It finds the search field and search button under a
 * root view, stores the field on the activity and routes button clicks to onViewClicked; unbind
 * reverses this.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class ReportSearchActivity_ViewBinding implements Unbinder {
  private ReportSearchActivity target;

  private View viewSearch;

  public ReportSearchActivity_ViewBinding(ReportSearchActivity target) {
    // Uses the window's decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReportSearchActivity_ViewBinding(final ReportSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewSearch = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReportSearchActivity target = this.target;
    // A second unbind fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
