/*
 * Binds CloseCauseActivity's reason field and type item, and routes taps on the next button
 * through a debouncing listener to the activity's no-argument onClick. unbind nulls both fields,
 * detaches that listener and throws if called a second time.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.TextItem;

public class CloseCauseActivity_ViewBinding implements Unbinder {
  private CloseCauseActivity target;

  private View view2131363356;

  public CloseCauseActivity_ViewBinding(CloseCauseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloseCauseActivity_ViewBinding(final CloseCauseActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tiType = Utils.findRequiredViewAsType(source, R.id.ti_type, "field 'tiType'", TextItem.class);
    // This view serves only the listener, so it is not stored in an activity field; view2131363356
    // holds it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view2131363356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CloseCauseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tiType = null;

    view2131363356.setOnClickListener(null);
    view2131363356 = null;
  }
}
