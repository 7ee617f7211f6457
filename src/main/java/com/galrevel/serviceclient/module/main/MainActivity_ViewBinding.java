/*
 * Wires MainActivity's layout views into its fields and clears them again, in the Butter Knife
 * binding style. The constructor looks up each view by id under a source view and assigns it to
 * the activity. unbind nulls those same fields and can run only once per binding.
 */
package com.galrevel.serviceclient.module.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.CustomViewPager2;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's content
   * are found.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type; the
    // quoted string names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager2.class);
    target.vg_message = Utils.findRequiredViewAsType(source, R.id.vg_message, "field 'vg_message'", ViewGroup.class);
    target.tv_message_tag = Utils.findRequiredViewAsType(source, R.id.tv_message_tag, "field 'tv_message_tag'", TextView.class);
    target.tvMessageTag1 = Utils.findRequiredViewAsType(source, R.id.tv_message_tag1, "field 'tvMessageTag1'", TextView.class);
    target.flMessage = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
    // The four tab buttons go into one list in this order: message, contract, service, mine.
    target.mRadioList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'mRadioList'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.tab_contract, "field 'mRadioList'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.tab_service, "field 'mRadioList'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'mRadioList'", RadioButton.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds the target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.vg_message = null;
    target.tv_message_tag = null;
    target.tvMessageTag1 = null;
    target.flMessage = null;
    target.mRadioList = null;
  }
}
