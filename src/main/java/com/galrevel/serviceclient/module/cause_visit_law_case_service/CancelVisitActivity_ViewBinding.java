/*
 * Wires CancelVisitActivity's radio buttons, reason field, scroll view and next button, and clears
 * those references on unbind.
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

public class CancelVisitActivity_ViewBinding implements Unbinder {
  private CancelVisitActivity target;

  private View tvNextView;

  public CancelVisitActivity_ViewBinding(CancelVisitActivity target) {
    // Binds against the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CancelVisitActivity_ViewBinding(final CancelVisitActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if its id is missing or the view has a different type, so the
    // layout and these fields must stay in step.
    target.rb1T = Utils.findRequiredViewAsType(source, R.id.rb1_t, "field 'rb1T'", RadioButton.class);
    target.rb1F = Utils.findRequiredViewAsType(source, R.id.rb1_f, "field 'rb1F'", RadioButton.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    // The debouncing listener drops taps that follow too quickly, so a fast double tap does not
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CancelVisitActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb1T = null;
    target.rb1F = null;
    target.etContent = null;
    target.scrollView = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
