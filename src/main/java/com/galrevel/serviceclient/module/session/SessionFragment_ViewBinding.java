/*
 * Looks up the tab layout and view pager of SessionFragment by id in the inflated root and assigns
 * them, then nulls them again on unbind.
 */
package com.galrevel.serviceclient.module.session;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galrevel.serviceclient.R;

public class SessionFragment_ViewBinding implements Unbinder {
  private SessionFragment target;

  public SessionFragment_ViewBinding(SessionFragment target, View source) {
    this.target = target;

    // Looks the view up by id and casts it; the quoted text names the field in the error raised
    // when the view is missing.
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SessionFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabs = null;
    target.viewPager = null;
  }
}
