/*
 * Connects SellSettingActivity to its layout. It looks up the switch and four clickable views
 * under a root view, stores the switch and the product-name row on the activity, and routes clicks
 * on all four to onViewClicked. Each clickable view is kept in its own field so that unbind can
 * detach exactly those listeners.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class SellSettingActivity_ViewBinding implements Unbinder {
  private SellSettingActivity target;

  private View viewAboutUs;

  private View viewChangePassword;

  private View viewLogout;

  private View viewShowProductName;

  public SellSettingActivity_ViewBinding(SellSettingActivity target) {
    // Resolves views from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SellSettingActivity_ViewBinding(final SellSettingActivity target, View source) {
    this.target = target;

    View view;
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", Switch.class);
    // The product-name row is looked up once and serves as both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.vg_show_product_name, "field 'vgShowProductName' and method 'onViewClicked'");
    // castView fails with the given description if the found view is not a LinearLayout.
    target.vgShowProductName = Utils.castView(view, R.id.vg_show_product_name, "field 'vgShowProductName'", LinearLayout.class);
    viewShowProductName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining three views are click targets only; none of them is stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_password, "method 'onViewClicked'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SellSettingActivity target = this.target;
    // Guards against a double unbind; target is cleared first, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw = null;
    target.vgShowProductName = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    viewShowProductName.setOnClickListener(null);
    viewShowProductName = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
