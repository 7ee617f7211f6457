/*
 * Finds the five entry rows of GroupListFragment inside the inflated fragment view and stores them
 * in its fields. unbind sets them all back to null. There is only a two-argument constructor, so
 * the caller must pass the root view, as onCreateView does.
 */
package com.galrevel.serviceclient.module.group;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class GroupListFragment_ViewBinding implements Unbinder {
  private GroupListFragment target;

  public GroupListFragment_ViewBinding(GroupListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a ViewGroup. The quoted text
    // names the field in that error.
    target.vgSearch = Utils.findRequiredViewAsType(source, R.id.vg_search, "field 'vgSearch'", ViewGroup.class);
    target.vgContactCustomer = Utils.findRequiredViewAsType(source, R.id.vg_contact_customer, "field 'vgContactCustomer'", ViewGroup.class);
    target.vgContactColleague = Utils.findRequiredViewAsType(source, R.id.vg_contact_colleague, "field 'vgContactColleague'", ViewGroup.class);
    target.vgMy = Utils.findRequiredViewAsType(source, R.id.vg_my, "field 'vgMy'", ViewGroup.class);
    target.vgPastDue = Utils.findRequiredViewAsType(source, R.id.vg_past_due, "field 'vgPastDue'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    GroupListFragment target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vgSearch = null;
    target.vgContactCustomer = null;
    target.vgContactColleague = null;
    target.vgMy = null;
    target.vgPastDue = null;
  }
}
