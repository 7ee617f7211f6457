/*
 * Binds the activity's view fields. The constructor looks up each view by id under source, which
 * defaults to the window's decor view, and assigns it to the matching field; unbind clears them
 * again. findRequiredViewAsType fails when a view is missing or has the wrong type, with the
 * quoted field name in the error text. Binding must happen after the layout is set, or the lookups
 * fail.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.CheckBoxItem;
import com.galrevel.serviceclient.view.PictureSelectorItem;
import com.galrevel.serviceclient.view.TextItem;

public class ScheduleDetailActivity_ViewBinding implements Unbinder {
  private ScheduleDetailActivity target;

  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target, View source) {
    this.target = target;

    target.tiTheme = Utils.findRequiredViewAsType(source, R.id.ti_theme, "field 'tiTheme'", TextItem.class);
    target.tiPlanStartTime = Utils.findRequiredViewAsType(source, R.id.ti_plan_start_time, "field 'tiPlanStartTime'", TextItem.class);
    target.tiPlanEndTime = Utils.findRequiredViewAsType(source, R.id.ti_plan_end_time, "field 'tiPlanEndTime'", TextItem.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBoxItem.class);
    target.tiRemind = Utils.findRequiredViewAsType(source, R.id.ti_remind, "field 'tiRemind'", TextItem.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.itSelectPicture = Utils.findRequiredViewAsType(source, R.id.it_select_picture, "field 'itSelectPicture'", PictureSelectorItem.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScheduleDetailActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so this binder cannot act on
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.tiTheme = null;
    target.tiPlanStartTime = null;
    target.tiPlanEndTime = null;
    target.cbAll = null;
    target.tiRemind = null;
    target.etContent = null;
    target.itSelectPicture = null;
    target.llImage = null;
  }
}
