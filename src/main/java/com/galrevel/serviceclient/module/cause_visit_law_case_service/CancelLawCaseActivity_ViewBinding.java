/*
 * Wires CancelLawCaseActivity's view fields and its post button click, and undoes that wiring on
 * unbind.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class CancelLawCaseActivity_ViewBinding implements Unbinder {
  private CancelLawCaseActivity target;

  private View tvPostView;

  public CancelLawCaseActivity_ViewBinding(CancelLawCaseActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CancelLawCaseActivity_ViewBinding(final CancelLawCaseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // findRequiredView throws if the post button is missing. The debouncing listener drops clicks
    // that come in quick succession, so a fast double tap does not submit twice.
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onClick'");
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CancelLawCaseActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;

    tvPostView.setOnClickListener(null);
    tvPostView = null;
  }
}
