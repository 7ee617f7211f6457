/*
 * Binds InputLawCaseInfoFragment8's date item and note field from the given root view, and sends
 * clicks on the tv_post view to the fragment's onClick through a debouncing listener. unbind
 * clears these references and the listener.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.TextItem;

public class InputLawCaseInfoFragment8_ViewBinding implements Unbinder {
  private InputLawCaseInfoFragment8 target;

  private View view7f0a063a;

  public InputLawCaseInfoFragment8_ViewBinding(final InputLawCaseInfoFragment8 target,
      View source) {
    this.target = target;

    View view;
    target.tiDate = Utils.findRequiredViewAsType(source, R.id.ti_date, "field 'tiDate'", TextItem.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onClick'");
    view7f0a063a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputLawCaseInfoFragment8 target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once; clearing target first marks it as released before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiDate = null;
    target.etNote = null;

    view7f0a063a.setOnClickListener(null);
    view7f0a063a = null;
  }
}
