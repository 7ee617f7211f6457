/*
 * Finds the activity's refresh layout, head image and name view under the window's decor view, or
 * under another given root, and assigns them to its fields. findRequiredViewAsType fails when a
 * view is missing or has another type. unbind nulls the fields and throws IllegalStateException on
 * a second call.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.CircleImageView;

public class DepartmentTargetListActivity_ViewBinding implements Unbinder {
  private DepartmentTargetListActivity target;

  public DepartmentTargetListActivity_ViewBinding(DepartmentTargetListActivity target) {
    // The decor view is the window's root, so the search covers the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public DepartmentTargetListActivity_ViewBinding(DepartmentTargetListActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DepartmentTargetListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.ivHead = null;
    target.tvName = null;
  }
}
