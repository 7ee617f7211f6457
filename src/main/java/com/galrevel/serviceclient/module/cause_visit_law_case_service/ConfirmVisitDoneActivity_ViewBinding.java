/*
 * Connects ConfirmVisitDoneActivity's fields to views from its layout and routes taps on tv_next
 * to its onClick; unbind undoes all of it. The one-argument constructor searches the window's
 * decor view. unbind may be called only once, and afterwards the activity's view fields are null.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class ConfirmVisitDoneActivity_ViewBinding implements Unbinder {
  private ConfirmVisitDoneActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View view7f0a061c;

  public ConfirmVisitDoneActivity_ViewBinding(ConfirmVisitDoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmVisitDoneActivity_ViewBinding(final ConfirmVisitDoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and the fields must match.
    target.rb1T = Utils.findRequiredViewAsType(source, R.id.rb1_t, "field 'rb1T'", RadioButton.class);
    target.rb1F = Utils.findRequiredViewAsType(source, R.id.rb1_f, "field 'rb1F'", RadioButton.class);
    target.rb2T = Utils.findRequiredViewAsType(source, R.id.rb2_t, "field 'rb2T'", RadioButton.class);
    target.rb2F = Utils.findRequiredViewAsType(source, R.id.rb2_f, "field 'rb2F'", RadioButton.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view7f0a061c = view;
    // DebouncingOnClickListener drops taps that arrive right after another, which limits repeated
    // signature or submit requests from rapid tapping.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmVisitDoneActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb1T = null;
    target.rb1F = null;
    target.rb2T = null;
    target.rb2F = null;
    target.etContent = null;
    target.scrollView = null;

    view7f0a061c.setOnClickListener(null);
    view7f0a061c = null;
  }
}
