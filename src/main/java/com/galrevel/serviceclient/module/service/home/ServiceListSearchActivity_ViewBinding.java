/*
 * Binds the search activity's et_search and tv_cancel fields to views in its layout, and nulls
 * them again in unbind.
 */
package com.galrevel.serviceclient.module.service.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class ServiceListSearchActivity_ViewBinding implements Unbinder {
  private ServiceListSearchActivity target;

  public ServiceListSearchActivity_ViewBinding(ServiceListSearchActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceListSearchActivity_ViewBinding(ServiceListSearchActivity target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceListSearchActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_cancel = null;
  }
}
