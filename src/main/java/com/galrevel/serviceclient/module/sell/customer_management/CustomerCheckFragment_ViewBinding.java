/*
 * Connects CustomerCheckFragment's fields to the views of an inflated layout and routes taps back
 * to the fragment. The constructor finds each view by id, checks its type and stores it on the
 * fragment. The bottom button and the search view also get debounced click listeners, and both
 * call onViewClicked. The binding keeps those two views in its own fields so unbind can detach the
 * listeners, and unbind clears every fragment field it set.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.TextItem;

/**
* Generated code from Butter Knife. Do not modify!
*/
public class CustomerCheckFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which makes a second unbind call fail.
   */
  private CustomerCheckFragment target;

  /**
   * The search view, kept only so unbind can remove its click listener; the fragment has no field
   * for it.
   */
  private View view2131363418;

  /**
   * The bottom button, kept for the same reason as the search view.
   */
  private View view2131361960;

  public CustomerCheckFragment_ViewBinding(final CustomerCheckFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist and to have the given type; the quoted text names the
    // field in the error raised when it does not.
    target.tiPlanCompanyName = Utils.findRequiredViewAsType(source, R.id.ti_plan_company_name, "field 'tiPlanCompanyName'", TextItem.class);
    target.tiPlanDutyParagraph = Utils.findRequiredViewAsType(source, R.id.ti_plan_dutyParagraph, "field 'tiPlanDutyParagraph'", TextItem.class);
    target.tiPlanContactsName = Utils.findRequiredViewAsType(source, R.id.ti_plan_contacts_name, "field 'tiPlanContactsName'", TextItem.class);
    target.tiPlanPhone = Utils.findRequiredViewAsType(source, R.id.ti_plan_phone, "field 'tiPlanPhone'", TextItem.class);
    target.tiPlanTrueName = Utils.findRequiredViewAsType(source, R.id.ti_plan_trueName, "field 'tiPlanTrueName'", TextItem.class);
    target.tiPlanAffiliationName = Utils.findRequiredViewAsType(source, R.id.ti_plan_affiliation_name, "field 'tiPlanAffiliationName'", TextItem.class);
    target.tiPlanOrdered = Utils.findRequiredViewAsType(source, R.id.ti_plan_ordered, "field 'tiPlanOrdered'", TextItem.class);
    target.tiPlanProtectionDate = Utils.findRequiredViewAsType(source, R.id.ti_plan_protection_date, "field 'tiPlanProtectionDate'", TextItem.class);
    target.tiPlanOverdueDate = Utils.findRequiredViewAsType(source, R.id.ti_plan_overdue_date, "field 'tiPlanOverdueDate'", TextItem.class);
    view = Utils.findRequiredView(source, R.id.bottom_button, "field 'bottomButton' and method 'onViewClicked'");
    target.bottomButton = Utils.castView(view, R.id.bottom_button, "field 'bottomButton'", TextView.class);
    view2131361960 = view;
    // Forwards the tap to onViewClicked, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131363418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerCheckFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiPlanCompanyName = null;
    target.tiPlanDutyParagraph = null;
    target.tiPlanContactsName = null;
    target.tiPlanPhone = null;
    target.tiPlanTrueName = null;
    target.tiPlanAffiliationName = null;
    target.tiPlanOrdered = null;
    target.tiPlanProtectionDate = null;
    target.tiPlanOverdueDate = null;
    target.bottomButton = null;
    target.llInfo = null;
    target.etSearch = null;
    target.textView1 = null;
    target.textView2 = null;
    target.hint = null;

    // Removing the listeners drops the fragment reference that each listener captured as target.
    view2131361960.setOnClickListener(null);
    view2131361960 = null;
    view2131363418.setOnClickListener(null);
    view2131363418 = null;
  }
}
