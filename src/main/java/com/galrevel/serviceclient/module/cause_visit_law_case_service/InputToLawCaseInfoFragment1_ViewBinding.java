/*
 * Attaches InputToLawCaseInfoFragment1's nine view fields to views found by id under the given
 * root, and sets them back to null on unbind so the fragment stops holding on to them.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;

public class InputToLawCaseInfoFragment1_ViewBinding implements Unbinder {
  private InputToLawCaseInfoFragment1 target;

  public InputToLawCaseInfoFragment1_ViewBinding(InputToLawCaseInfoFragment1 target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // expected class, so the layout must hold all nine views.
    target.tiClientName = Utils.findRequiredViewAsType(source, R.id.ti_client_name, "field 'tiClientName'", TextItem.class);
    target.rbT = Utils.findRequiredViewAsType(source, R.id.rb_t, "field 'rbT'", RadioButton.class);
    target.rbF = Utils.findRequiredViewAsType(source, R.id.rb_f, "field 'rbF'", RadioButton.class);
    target.tiCity = Utils.findRequiredViewAsType(source, R.id.ti_city, "field 'tiCity'", TextItem.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditTextItem.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextItem.class);
    target.etFax = Utils.findRequiredViewAsType(source, R.id.et_fax, "field 'etFax'", EditTextItem.class);
    target.tiType = Utils.findRequiredViewAsType(source, R.id.ti_type, "field 'tiType'", TextItem.class);
    target.etBailor = Utils.findRequiredViewAsType(source, R.id.et_bailor, "field 'etBailor'", EditTextItem.class);
  }

  @Override
  public void unbind() {
    InputToLawCaseInfoFragment1 target = this.target;
    // target is cleared on the first unbind, so a second call reaches this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, in the same order.
    target.tiClientName = null;
    target.rbT = null;
    target.rbF = null;
    target.tiCity = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etFax = null;
    target.tiType = null;
    target.etBailor = null;
  }
}
