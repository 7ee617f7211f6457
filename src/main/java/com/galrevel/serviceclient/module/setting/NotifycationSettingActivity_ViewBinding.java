/*
 * Binds the notification settings activity's status label and settings button from its layout, and
 * sets both fields back to null on unbind. No listeners are attached here; the activity sets its
 * button listener itself. unbind may run only once.
 */
package com.galrevel.serviceclient.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class NotifycationSettingActivity_ViewBinding implements Unbinder {
  private NotifycationSettingActivity target;

  public NotifycationSettingActivity_ViewBinding(NotifycationSettingActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NotifycationSettingActivity_ViewBinding(NotifycationSettingActivity target, View source) {
    this.target = target;

    target.tv_notifycation_state = Utils.findRequiredViewAsType(source, R.id.tv_notifycation_state, "field 'tv_notifycation_state'", TextView.class);
    target.btn_notifycation_setting = Utils.findRequiredViewAsType(source, R.id.btn_notifycation_setting, "field 'btn_notifycation_setting'", Button.class);
  }

  @Override
  public void unbind() {
    NotifycationSettingActivity target = this.target;
    // A second unbind fails here because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_notifycation_state = null;
    target.btn_notifycation_setting = null;
  }
}
