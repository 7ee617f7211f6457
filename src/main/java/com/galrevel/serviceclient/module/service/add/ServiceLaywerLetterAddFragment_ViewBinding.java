/*
 * Gives the fragment its views: the constructor looks up each view by id in the source view and
 * stores it in the fragment's field, and unbind clears those fields again. Butter Knife's
 * Utils.findRequiredViewAsType throws IllegalStateException when an id is missing or the view has
 * a different type. The quoted description, such as "field 'ti_company'", appears in that error
 * message. The constructor must run before the fragment touches these fields. unbind may run only
 * once for each binding object.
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

public class ServiceLaywerLetterAddFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between construction and unbind; null means the bindings were already
     * cleared.
     */
    private ServiceLaywerLetterAddFragment target;

    public ServiceLaywerLetterAddFragment_ViewBinding(ServiceLaywerLetterAddFragment target, View source) {
        this.target = target;

        // Every lookup here is required, so the layout must contain all fifteen ids, with the
        // matching view types, or construction fails.
        target.ti_company = Utils.findRequiredViewAsType(source, R.id.ti_company, "field 'ti_company'", TextItem.class);
        target.ti_goods = Utils.findRequiredViewAsType(source, R.id.ti_goods, "field 'ti_goods'", TextItem.class);
        target.ti_service_type = Utils.findRequiredViewAsType(source, R.id.ti_service_type, "field 'ti_service_type'", TextItem.class);
        target.ti_service_initiate_type = Utils.findRequiredViewAsType(source, R.id.ti_service_initiate_type, "field 'ti_service_initiate_type'", TextItem.class);
        target.ti_plan_compelete_time = Utils.findRequiredViewAsType(source, R.id.ti_plan_compelete_time, "field 'ti_plan_compelete_time'", TextItem.class);
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditTextItem.class);
        target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditTextItem.class);
        target.et_receive_contract = Utils.findRequiredViewAsType(source, R.id.et_receive_contract, "field 'et_receive_contract'", EditTextItem.class);
        target.et_receive_phone = Utils.findRequiredViewAsType(source, R.id.et_receive_phone, "field 'et_receive_phone'", EditTextItem.class);
        target.et_receive_address = Utils.findRequiredViewAsType(source, R.id.et_receive_address, "field 'et_receive_address'", EditTextItem.class);
        target.et_receive_company = Utils.findRequiredViewAsType(source, R.id.et_receive_company, "field 'et_receive_company'", EditTextItem.class);
        target.cb_send_message = Utils.findRequiredViewAsType(source, R.id.cb_send_message, "field 'cb_send_message'", CheckBox.class);
        target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);

        target.iv_file_add = Utils.findRequiredViewAsType(source, R.id.iv_file_add, "field 'iv_file_add'", ImageView.class);
        // The field name differs from its id: rvFile is bound to R.id.file_recycler_view. Keep
        // both in sync if either is renamed.
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.file_recycler_view, "field 'rvFile'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The field is copied into a local and nulled before the views are cleared, so a second
        // unbind call hits the null check and throws instead of clearing anything twice.
        ServiceLaywerLetterAddFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the views. Any code that reads a
        // field after unbind will get null.
        target.ti_company = null;
        target.ti_goods = null;
        target.ti_service_type = null;
        target.ti_service_initiate_type = null;
        target.ti_plan_compelete_time = null;
        target.et_title = null;
        target.et_note = null;
        target.et_receive_contract = null;
        target.et_receive_phone = null;
        target.et_receive_address = null;
        target.et_receive_company = null;
        target.cb_send_message = null;
        target.btn_commit = null;
        target.iv_file_add = null;
        target.rvFile = null;
    }
}
