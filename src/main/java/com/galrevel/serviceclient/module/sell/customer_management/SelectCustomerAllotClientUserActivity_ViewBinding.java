/*
 * Binds the assign screen's search field, search button and list to the activity's fields, and
 * sends search-button clicks to onViewClicked. unbind() clears those fields and removes the
 * button's listener, and a second call throws.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class SelectCustomerAllotClientUserActivity_ViewBinding implements Unbinder {
  private SelectCustomerAllotClientUserActivity target;

  private View tvSearchView;

  /**
   * Looks views up under the window's decor view, so the activity's layout must already be set.
   */
  public SelectCustomerAllotClientUserActivity_ViewBinding(SelectCustomerAllotClientUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCustomerAllotClientUserActivity_ViewBinding(SelectCustomerAllotClientUserActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    // The search button is needed both as a field and as a click source, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCustomerAllotClientUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.recyclerView = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
