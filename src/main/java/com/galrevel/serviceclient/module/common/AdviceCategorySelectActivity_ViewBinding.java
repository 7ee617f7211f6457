/*
 * Attaches the activity's RecyclerView field to the view with id rv_list, and clears that field
 * again when unbind is called.
 */
package com.galrevel.serviceclient.module.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class AdviceCategorySelectActivity_ViewBinding implements Unbinder {
  private AdviceCategorySelectActivity target;

  public AdviceCategorySelectActivity_ViewBinding(AdviceCategorySelectActivity target) {
    // Without an explicit root, the window's decor view is used to search for the view.
    this(target, target.getWindow().getDecorView());
  }

  public AdviceCategorySelectActivity_ViewBinding(AdviceCategorySelectActivity target,
      View source) {
    this.target = target;

    // Looks up the view by id and casts it to RecyclerView; the field description names the field
    // in the error raised when the view is missing.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdviceCategorySelectActivity target = this.target;
    // A second unbind call fails, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
