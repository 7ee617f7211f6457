/*
 * Binds the settings screen's two navigation rows, logout button, switch and product-name row from
 * the layout into the activity's fields, and sets them all back to null on unbind. No listeners
 * are attached here; the activity attaches its own in initView.
 */
package com.galrevel.serviceclient.module.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.vg_update_psw = Utils.findRequiredViewAsType(source, R.id.vg_update_psw, "field 'vg_update_psw'", ViewGroup.class);
    target.vg_notifycation = Utils.findRequiredViewAsType(source, R.id.vg_notifycation, "field 'vg_notifycation'", ViewGroup.class);
    target.btn_logout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", Button.class);
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", CheckBox.class);
    target.vgShowProductName = Utils.findRequiredViewAsType(source, R.id.vg_show_product_name, "field 'vgShowProductName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vg_update_psw = null;
    target.vg_notifycation = null;
    target.btn_logout = null;
    target.sw = null;
    target.vgShowProductName = null;
  }
}
