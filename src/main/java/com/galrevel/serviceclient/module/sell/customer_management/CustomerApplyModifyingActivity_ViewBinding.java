/*
 * Binds the recycler_view view into CustomerApplyModifyingActivity.recyclerView and clears it on
 * unbind. The one-argument constructor searches from the activity window's decor view.
 * findRequiredViewAsType throws when the view is absent or is not a RecyclerView. unbind may
 * succeed once: it nulls the stored target before clearing the field, so a repeated call throws
 * IllegalStateException.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class CustomerApplyModifyingActivity_ViewBinding implements Unbinder {
  private CustomerApplyModifyingActivity target;

  @UiThread
  public CustomerApplyModifyingActivity_ViewBinding(CustomerApplyModifyingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerApplyModifyingActivity_ViewBinding(CustomerApplyModifyingActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerApplyModifyingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
