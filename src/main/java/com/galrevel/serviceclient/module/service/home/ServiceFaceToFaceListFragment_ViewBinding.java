/*
 * Wires the fragment's fields to views in its layout and routes clicks on the search group and on
 * six RelativeLayout rows to the fragment's single onClick method. The constructor looks up each
 * view in source by id, casts it and stores it on the target. For each clickable view it also
 * keeps its own reference, so that unbind can detach the listener after the target's fields have
 * been nulled. Construction must come before unbind, and unbind may run only once.
 */
package com.galrevel.serviceclient.module.service.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class ServiceFaceToFaceListFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. That null is how a second unbind call detects that the bindings are already
   * cleared.
   */
  private ServiceFaceToFaceListFragment target;

  /**
   * These hold the clickable views apart from the target's fields, because unbind nulls those
   * fields before it removes the listeners.
   */
  private View searchClickView;
  private View rl1ClickView;
  private View rl2ClickView;
  private View rl3ClickView;
  private View rl4ClickView;
  private View rl5ClickView;
  private View rl6ClickView;

  public ServiceFaceToFaceListFragment_ViewBinding(
      final ServiceFaceToFaceListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The layout must therefore
    // contain vg_search, and the description string names both the field and the click method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.vg_search, "field 'vg_search' and method 'onClick'");
    target.vg_search = Utils.castView(view, R.id.vg_search, "field 'vg_search'", ViewGroup.class);
    searchClickView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners. A
    // second tap that lands before the first click's re-enable is posted is dropped, even when it
    // hits a different row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven click targets call this same onClick, so the fragment must tell them apart by
        // the id of the clicked view p0.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. Views with no click handler
    // are not kept in a separate field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    // Each row rl_1 to rl_6 follows the vg_search pattern: required lookup, cast, a kept reference
    // and a debounced click that is forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onClick'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    rl1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onClick'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    rl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onClick'");
    target.rl3 = Utils.castView(view, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    rl3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_4, "field 'rl4' and method 'onClick'");
    target.rl4 = Utils.castView(view, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    rl4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_5, "field 'rl5' and method 'onClick'");
    target.rl5 = Utils.castView(view, R.id.rl_5, "field 'rl5'", RelativeLayout.class);
    rl5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_6, "field 'rl6' and method 'onClick'");
    target.rl6 = Utils.castView(view, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
    rl6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceFaceToFaceListFragment target = this.target;
    // Fails fast on a repeated unbind instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views once its layout is gone.
    target.vg_search = null;
    target.swipeRefreshLayout = null;
    target.text1 = null;
    target.rl1 = null;
    target.text2 = null;
    target.rl2 = null;
    target.text3 = null;
    target.rl3 = null;
    target.text4 = null;
    target.rl4 = null;
    target.text5 = null;
    target.rl5 = null;
    target.text6 = null;
    target.rl6 = null;

    // Removing each listener drops the anonymous listener, and with it its captured target, from
    // views that may outlive the binding.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    rl1ClickView.setOnClickListener(null);
    rl1ClickView = null;
    rl2ClickView.setOnClickListener(null);
    rl2ClickView = null;
    rl3ClickView.setOnClickListener(null);
    rl3ClickView = null;
    rl4ClickView.setOnClickListener(null);
    rl4ClickView = null;
    rl5ClickView.setOnClickListener(null);
    rl5ClickView = null;
    rl6ClickView.setOnClickListener(null);
    rl6ClickView = null;
  }
}
