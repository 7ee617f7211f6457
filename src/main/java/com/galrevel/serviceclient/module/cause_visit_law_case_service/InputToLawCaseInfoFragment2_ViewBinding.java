/*
 * Attaches InputToLawCaseInfoFragment2's fourteen view fields to views under the given root: ten
 * text items for the docking and principal details, and four radio buttons for the two sex
 * choices. It also sets every field back to null on unbind. The constructor has to run against the
 * inflated layout before refreshView or getData touch any widget.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.EditTextItem;

public class InputToLawCaseInfoFragment2_ViewBinding implements Unbinder {
  private InputToLawCaseInfoFragment2 target;

  public InputToLawCaseInfoFragment2_ViewBinding(InputToLawCaseInfoFragment2 target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong class, so
    // every one of the fourteen ids must be present.
    target.etDockingPeople = Utils.findRequiredViewAsType(source, R.id.et_docking_people, "field 'etDockingPeople'", EditTextItem.class);
    target.etDockingPeoplePhone = Utils.findRequiredViewAsType(source, R.id.et_docking_people_phone, "field 'etDockingPeoplePhone'", EditTextItem.class);
    target.etDockingPeopleEMail = Utils.findRequiredViewAsType(source, R.id.et_docking_people_e_mail, "field 'etDockingPeopleEMail'", EditTextItem.class);
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditTextItem.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditTextItem.class);
    target.etPrincipal = Utils.findRequiredViewAsType(source, R.id.et_principal, "field 'etPrincipal'", EditTextItem.class);
    target.etPrincipalPhone = Utils.findRequiredViewAsType(source, R.id.et_principal_phone, "field 'etPrincipalPhone'", EditTextItem.class);
    target.etPrincipalEMail = Utils.findRequiredViewAsType(source, R.id.et_principal_e_mail, "field 'etPrincipalEMail'", EditTextItem.class);
    target.etPrincipalDepartment = Utils.findRequiredViewAsType(source, R.id.et_principal_department, "field 'etPrincipalDepartment'", EditTextItem.class);
    target.etPrincipalPosition = Utils.findRequiredViewAsType(source, R.id.et_principal_position, "field 'etPrincipalPosition'", EditTextItem.class);
    // The radio buttons are bound after the text items. They pair up as men and woman for the
    // docking contact and for the principal.
    target.rbMen = Utils.findRequiredViewAsType(source, R.id.rb_men, "field 'rbMen'", RadioButton.class);
    target.rbPrincipalMen = Utils.findRequiredViewAsType(source, R.id.rb_principal_men, "field 'rbPrincipalMen'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.rbPrincipalWoman = Utils.findRequiredViewAsType(source, R.id.rb_principal_woman, "field 'rbPrincipalWoman'", RadioButton.class);
  }

  @Override
  public void unbind() {
    InputToLawCaseInfoFragment2 target = this.target;
    // target is nulled on the first unbind, so a repeated unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fourteen fields so the fragment keeps no reference to the released view tree.
    target.etDockingPeople = null;
    target.etDockingPeoplePhone = null;
    target.etDockingPeopleEMail = null;
    target.etDepartment = null;
    target.etPosition = null;
    target.etPrincipal = null;
    target.etPrincipalPhone = null;
    target.etPrincipalEMail = null;
    target.etPrincipalDepartment = null;
    target.etPrincipalPosition = null;
    target.rbMen = null;
    target.rbPrincipalMen = null;
    target.rbWoman = null;
    target.rbPrincipalWoman = null;
  }
}
