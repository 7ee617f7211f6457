/*
 * Binds the activity's tab layout and view pager. The one-argument constructor uses the window's
 * decor view as the root, so both ids must be present in the activity's layout. unbind clears the
 * fields once and throws IllegalStateException on a second call.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galrevel.serviceclient.R;

public class ProfessionalWorkActivity_ViewBinding implements Unbinder {
  private ProfessionalWorkActivity target;

  public ProfessionalWorkActivity_ViewBinding(ProfessionalWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfessionalWorkActivity_ViewBinding(ProfessionalWorkActivity target, View source) {
    this.target = target;

    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProfessionalWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.tlTabs = null;
    target.viewPager = null;
  }
}
