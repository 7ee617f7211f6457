/*
 * Attaches the contact list fragment's views and click handling to a caller-supplied root view,
 * and detaches them on unbind. Three views go into fragment fields. The add icon and the search
 * button both route clicks to the fragment's single onClick, which branches on view id. Views with
 * listeners are also kept here so that unbind can remove those listeners.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class CustomerContactsListFragment_ViewBinding implements Unbinder {
  private CustomerContactsListFragment target;

  private View ivAddView;

  private View tvSearchView;

  public CustomerContactsListFragment_ViewBinding(final CustomerContactsListFragment target,
      View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one just handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The search button has no field on the fragment; only its view is kept, in tvSearchView, for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerContactsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.ivAdd = null;
    target.etSearch = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
