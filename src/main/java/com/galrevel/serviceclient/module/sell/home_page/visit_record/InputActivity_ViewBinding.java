/*
 * Connects InputActivity's text field and routes taps on the close icon and the confirm button to
 * its onClick. Each tap is debounced. The two click views are stored here so unbind can remove
 * their listeners and drop the activity reference.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class InputActivity_ViewBinding implements Unbinder {
  private InputActivity target;

  private View ivLessenView;

  private View tvComfirmView;

  public InputActivity_ViewBinding(InputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputActivity_ViewBinding(final InputActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_lessen, "method 'onClick'");
    ivLessenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "method 'onClick'");
    tvComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputActivity target = this.target;
    // Calling unbind a second time throws because the target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    // Clearing the listeners breaks the captured reference from each view back to the activity.
    ivLessenView.setOnClickListener(null);
    ivLessenView = null;
    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
  }
}
