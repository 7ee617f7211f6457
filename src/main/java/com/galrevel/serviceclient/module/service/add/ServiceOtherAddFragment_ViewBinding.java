/*
 * Connects ServiceOtherAddFragment's eight view fields to the views in its layout. The constructor
 * looks each one up under the given root and assigns it, and unbind sets all eight back to null,
 * once only. Every lookup throws if its id is missing or the view has another type, so a layout
 * lacking any of these views fails at bind time.
 */
package com.galrevel.serviceclient.module.service.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.TextItem;

/**
 * Binds ServiceOtherAddFragment's views (ButterKnife binding kept as source,
 * like the other *_ViewBinding classes). Every lookup is required.
 */
public class ServiceOtherAddFragment_ViewBinding implements Unbinder {
  private ServiceOtherAddFragment target;

  public ServiceOtherAddFragment_ViewBinding(final ServiceOtherAddFragment target, View source) {
    this.target = target;

    // The four TextItem rows use the custom view class, so each id must point at a TextItem in the
    // layout.
    target.ti_company = Utils.findRequiredViewAsType(source, R.id.ti_company, "field 'ti_company'", TextItem.class);
    target.ti_goods = Utils.findRequiredViewAsType(source, R.id.ti_goods, "field 'ti_goods'", TextItem.class);
    target.ti_service_type = Utils.findRequiredViewAsType(source, R.id.ti_service_type, "field 'ti_service_type'", TextItem.class);
    target.ti_service_initiate_type = Utils.findRequiredViewAsType(source, R.id.ti_service_initiate_type, "field 'ti_service_initiate_type'", TextItem.class);
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.iv_file_add = Utils.findRequiredViewAsType(source, R.id.iv_file_add, "field 'iv_file_add'", ImageView.class);
    // The field is rvFile while its id is file_recycler_view; the quoted name in the error text
    // refers to the field, not the id.
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.file_recycler_view, "field 'rvFile'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceOtherAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw at the check above.
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a newly bound view must be added
    // in both places.
    target.ti_company = null;
    target.ti_goods = null;
    target.ti_service_type = null;
    target.ti_service_initiate_type = null;
    target.et_note = null;
    target.btn_commit = null;
    target.iv_file_add = null;
    target.rvFile = null;
  }
}
