/*
 * Butter Knife binding for PopSearch2: the constructor finds the search field and tag layout by id
 * and assigns them, failing if either is missing or of the wrong type.
 */
package com.galrevel.serviceclient.view.pop;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.flow.SelectTagFlowLayout;

public class PopSearch2_ViewBinding implements Unbinder {
  private PopSearch2 target;

  public PopSearch2_ViewBinding(PopSearch2 target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", SelectTagFlowLayout.class);
  }

  @Override
  public void unbind() {
    PopSearch2 target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.flowLayout = null;
  }
}
