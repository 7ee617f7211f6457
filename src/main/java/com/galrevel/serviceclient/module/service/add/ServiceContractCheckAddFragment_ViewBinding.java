/*
 * Connects each bound field of ServiceContractCheckAddFragment to its view in the inflated layout,
 * and detaches them again on unbind.
 */
package com.galrevel.serviceclient.module.service.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;

/**
 * Holds the bound fragment until unbind; a null target marks the bindings as cleared.
 */
public class ServiceContractCheckAddFragment_ViewBinding implements Unbinder {
  private ServiceContractCheckAddFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type fails here, naming the field
   * in the error, rather than leaving a null field.
   */
  public ServiceContractCheckAddFragment_ViewBinding(ServiceContractCheckAddFragment target,
      View source) {
    this.target = target;

    target.ti_company = Utils.findRequiredViewAsType(source, R.id.ti_company, "field 'ti_company'", TextItem.class);
    target.ti_goods = Utils.findRequiredViewAsType(source, R.id.ti_goods, "field 'ti_goods'", TextItem.class);
    target.ti_service_type = Utils.findRequiredViewAsType(source, R.id.ti_service_type, "field 'ti_service_type'", TextItem.class);
    target.ti_service_initiate_type = Utils.findRequiredViewAsType(source, R.id.ti_service_initiate_type, "field 'ti_service_initiate_type'", TextItem.class);
    target.ti_plan_compelete_time = Utils.findRequiredViewAsType(source, R.id.ti_plan_compelete_time, "field 'ti_plan_compelete_time'", TextItem.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditTextItem.class);
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditTextItem.class);
    target.cb_send_message = Utils.findRequiredViewAsType(source, R.id.cb_send_message, "field 'cb_send_message'", CheckBox.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.iv_file_add = Utils.findRequiredViewAsType(source, R.id.iv_file_add, "field 'iv_file_add'", ImageView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.file_recycler_view, "field 'rvFile'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceContractCheckAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ti_company = null;
    target.ti_goods = null;
    target.ti_service_type = null;
    target.ti_service_initiate_type = null;
    target.ti_plan_compelete_time = null;
    target.et_title = null;
    target.et_note = null;
    target.cb_send_message = null;
    target.btn_commit = null;
    target.iv_file_add = null;
    target.rvFile = null;
  }
}
