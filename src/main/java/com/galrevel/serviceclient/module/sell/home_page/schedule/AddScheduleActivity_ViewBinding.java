/*
 * Binds the seven view fields of AddScheduleActivity to views found by id under a root view, which
 * defaults to the activity window's decor view. unbind clears the fields again.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.CheckBoxItem;
import com.galrevel.serviceclient.view.PictureSelectorItem;
import com.galrevel.serviceclient.view.TextItem;

public class AddScheduleActivity_ViewBinding implements Unbinder {
  private AddScheduleActivity target;

  public AddScheduleActivity_ViewBinding(AddScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddScheduleActivity_ViewBinding(AddScheduleActivity target, View source) {
    this.target = target;

    // Each lookup requires a view of the given type with that id; the quoted field name appears in
    // the error when the lookup fails.
    target.tiTheme = Utils.findRequiredViewAsType(source, R.id.ti_theme, "field 'tiTheme'", TextItem.class);
    target.tiPlanStartTime = Utils.findRequiredViewAsType(source, R.id.ti_plan_start_time, "field 'tiPlanStartTime'", TextItem.class);
    target.tiPlanEndTime = Utils.findRequiredViewAsType(source, R.id.ti_plan_end_time, "field 'tiPlanEndTime'", TextItem.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBoxItem.class);
    target.tiRemind = Utils.findRequiredViewAsType(source, R.id.ti_remind, "field 'tiRemind'", TextItem.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.itSelectPicture = Utils.findRequiredViewAsType(source, R.id.it_select_picture, "field 'itSelectPicture'", PictureSelectorItem.class);
  }

  @Override
  public void unbind() {
    AddScheduleActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiTheme = null;
    target.tiPlanStartTime = null;
    target.tiPlanEndTime = null;
    target.cbAll = null;
    target.tiRemind = null;
    target.etContent = null;
    target.itSelectPicture = null;
  }
}
