/*
 * Wires the contact picker's search field and search button from a root view and detaches them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Button
 * clicks reach onViewClicked through a debouncing listener.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class SelectCustomerContactActivity_ViewBinding implements Unbinder {
  private SelectCustomerContactActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f0a065a;

  public SelectCustomerContactActivity_ViewBinding(SelectCustomerContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCustomerContactActivity_ViewBinding(final SelectCustomerContactActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f0a065a = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCustomerContactActivity target = this.target;
    // A second unbind throws instead of silently clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;

    view7f0a065a.setOnClickListener(null);
    view7f0a065a = null;
  }
}
