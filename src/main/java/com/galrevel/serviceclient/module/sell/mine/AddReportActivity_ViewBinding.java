/*
 * Connects each view field of the report screen to its layout view by id, and clears those fields
 * again on unbind. The one-argument constructor uses the window's decor view as the lookup root.
 * Every lookup is required, so a missing id or a view of another type fails at bind time instead
 * of leaving a null field.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.CheckBoxItem;
import com.galrevel.serviceclient.view.PictureSelectorItem;
import com.galrevel.serviceclient.view.TextItem;

public class AddReportActivity_ViewBinding implements Unbinder {
  private AddReportActivity target;

  public AddReportActivity_ViewBinding(AddReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddReportActivity_ViewBinding(AddReportActivity target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextItem.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvClientCount = Utils.findRequiredViewAsType(source, R.id.tv_client_count, "field 'tvClientCount'", TextView.class);
    target.tvVisitCount = Utils.findRequiredViewAsType(source, R.id.tv_visit_count, "field 'tvVisitCount'", TextView.class);
    target.checkboxItem = Utils.findRequiredViewAsType(source, R.id.checkbox_item, "field 'checkboxItem'", CheckBoxItem.class);
    target.etSummary = Utils.findRequiredViewAsType(source, R.id.et_summary, "field 'etSummary'", EditText.class);
    target.etPlan = Utils.findRequiredViewAsType(source, R.id.et_plan, "field 'etPlan'", EditText.class);
    target.itSelectPicture = Utils.findRequiredViewAsType(source, R.id.it_select_picture, "field 'itSelectPicture'", PictureSelectorItem.class);
  }

  @Override
  public void unbind() {
    AddReportActivity target = this.target;
    // A second unbind throws, because the target reference is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvCost = null;
    target.tvClientCount = null;
    target.tvVisitCount = null;
    target.checkboxItem = null;
    target.etSummary = null;
    target.etPlan = null;
    target.itSelectPicture = null;
  }
}
