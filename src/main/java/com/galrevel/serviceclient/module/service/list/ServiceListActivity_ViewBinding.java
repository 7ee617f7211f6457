/*
 * Looks up the activity's three filter checkboxes by id and fails if any one is missing or of
 * another type; unbind clears them, and a second unbind throws.
 */
package com.galrevel.serviceclient.module.service.list;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class ServiceListActivity_ViewBinding implements Unbinder {
  private ServiceListActivity target;

  public ServiceListActivity_ViewBinding(ServiceListActivity target) {
    // With no source view given, the ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceListActivity_ViewBinding(ServiceListActivity target, View source) {
    this.target = target;

    target.cb_type = Utils.findRequiredViewAsType(source, R.id.cb_type, "field 'cb_type'", CheckBox.class);
    target.cb_state = Utils.findRequiredViewAsType(source, R.id.cb_state, "field 'cb_state'", CheckBox.class);
    target.cb_time = Utils.findRequiredViewAsType(source, R.id.cb_time, "field 'cb_time'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ServiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.cb_type = null;
    target.cb_state = null;
    target.cb_time = null;
  }
}
