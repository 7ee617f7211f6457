/*
 * Binds the it_select_picture view into CustomerApplyActivity.itSelectPicture and clears it again
 * on unbind. The one-argument constructor looks up the view from the activity window's decor view.
 * findRequiredViewAsType throws if the view is missing or has another type. unbind nulls the
 * stored target before clearing the field, so a second call throws IllegalStateException.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.PictureSelectorItem;

public class CustomerApplyActivity_ViewBinding implements Unbinder {
  private CustomerApplyActivity target;

  @UiThread
  public CustomerApplyActivity_ViewBinding(CustomerApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerApplyActivity_ViewBinding(CustomerApplyActivity target, View source) {
    this.target = target;

    target.itSelectPicture = Utils.findRequiredViewAsType(source, R.id.it_select_picture, "field 'itSelectPicture'", PictureSelectorItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itSelectPicture = null;
  }
}
