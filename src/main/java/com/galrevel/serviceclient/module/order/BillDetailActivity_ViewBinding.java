/*
 * Connects BillDetailActivity's annotated view fields to views in its window. Each constructor
 * looks up every id under the source view and assigns it, and unbind later clears them. Lookups go
 * through Utils.findRequiredViewAsType, which throws an exception naming the field when an id is
 * absent or has the wrong type. The layout must therefore hold all sixteen ids. The binding keeps
 * its target until unbind, which may run only once.
 */
package com.galrevel.serviceclient.module.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  private BillDetailActivity target;

  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // Searches from the window's decor view, so this only works after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message for a missing or mistyped
    // view.
    target.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_file = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tv_file'", TextView.class);
    target.tv_file_download = Utils.findRequiredViewAsType(source, R.id.tv_file_download, "field 'tv_file_download'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_audit_status = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'tv_audit_status'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_service_date = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tv_service_date'", TextView.class);
    target.tv_bill_type = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tv_bill_type'", TextView.class);
    target.tv_bill_header = Utils.findRequiredViewAsType(source, R.id.tv_bill_header, "field 'tv_bill_header'", TextView.class);
    target.tv_bill_money = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tv_bill_money'", TextView.class);
    target.tv_bill_status = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tv_bill_status'", TextView.class);
    target.tv_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
    target.tv_receive_name = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tv_receive_name'", TextView.class);
    target.tv_receive_phone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tv_receive_phone'", TextView.class);
    // The download row is bound as a plain ViewGroup, since the activity only attaches a click
    // listener to it.
    target.vg_file_download = Utils.findRequiredViewAsType(source, R.id.vg_file_download, "field 'vg_file_download'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first releases the binding's own reference to the activity.
    this.target = null;

    // Nulling each field stops the activity from holding on to its view tree after unbinding.
    target.tv_order_code = null;
    target.tv_good_name = null;
    target.tv_file = null;
    target.tv_file_download = null;
    target.tv_order_money = null;
    target.tv_audit_status = null;
    target.tv_order_status = null;
    target.tv_service_date = null;
    target.tv_bill_type = null;
    target.tv_bill_header = null;
    target.tv_bill_money = null;
    target.tv_bill_status = null;
    target.tv_receive_address = null;
    target.tv_receive_name = null;
    target.tv_receive_phone = null;
    target.vg_file_download = null;
  }
}
