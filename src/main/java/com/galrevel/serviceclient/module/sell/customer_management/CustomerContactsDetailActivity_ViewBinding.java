/*
 * Connects the contact-detail activity's eight input views to its fields and releases them later.
 * The constructor looks each id up under a source view and stores the typed view in the matching
 * field on the activity. unbind reverses this by nulling the same fields, and it may run only
 * once.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;

public class CustomerContactsDetailActivity_ViewBinding implements Unbinder {
  private CustomerContactsDetailActivity target;

  public CustomerContactsDetailActivity_ViewBinding(CustomerContactsDetailActivity target) {
    // With no source given, lookups run against the window's decor view, so the activity's layout
    // must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerContactsDetailActivity_ViewBinding(CustomerContactsDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class. The quoted
    // text names the field in that error.
    target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", EditTextItem.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextItem.class);
    target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'etPhone2'", EditTextItem.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditTextItem.class);
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditTextItem.class);
    target.etPost = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'etPost'", EditTextItem.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditTextItem.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextItem.class);
  }

  @Override
  public void unbind() {
    CustomerContactsDetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail at once with
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContactsName = null;
    target.etPhone = null;
    target.etPhone2 = null;
    target.etCompany = null;
    target.etDepartment = null;
    target.etPost = null;
    target.etEmail = null;
    target.tvSex = null;
  }
}
