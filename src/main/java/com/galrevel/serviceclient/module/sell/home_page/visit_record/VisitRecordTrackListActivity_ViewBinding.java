/*
 * Looks up the activity's tab layout and pager by id, assigns them to its fields, and clears them
 * again on unbind.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.CustomViewPager;

public class VisitRecordTrackListActivity_ViewBinding implements Unbinder {
  private VisitRecordTrackListActivity target;

  public VisitRecordTrackListActivity_ViewBinding(VisitRecordTrackListActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public VisitRecordTrackListActivity_ViewBinding(VisitRecordTrackListActivity target,
      View source) {
    this.target = target;

    // Throws if no view has the id or if the view is not of the requested type, naming the field
    // in the message.
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    VisitRecordTrackListActivity target = this.target;
    // A second unbind throws because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabs = null;
    target.viewPager = null;
  }
}
