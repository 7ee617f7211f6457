/*
 * Binds the views of a service-add fragment's layout to its fields and clears them again. The
 * constructor looks up every view by id in the inflated root and assigns it to the matching field
 * on the target fragment. unbind() sets the same fields to null so the fragment no longer holds
 * the view tree. Each binding instance serves one target and can be unbound only once. The two
 * methods must list the same fields, because any field missing from unbind keeps its view
 * reachable after the views are gone.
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
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;

public class ServiceMoneyPressAddFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is nulled in unbind, and that null marks the
     * binding as already cleared.
     */
    private ServiceMoneyPressAddFragment target;

    /**
     * The source view must be the inflated layout root that contains every id below.
     * findRequiredViewAsType throws an exception naming the field if an id is missing or the view
     * is of another class, so a layout change that drops or retypes one of these views fails here
     * at bind time.
     */
    public ServiceMoneyPressAddFragment_ViewBinding(ServiceMoneyPressAddFragment target, View source) {
        this.target = target;

        target.ti_company = Utils.findRequiredViewAsType(source, R.id.ti_company, "field 'ti_company'", TextItem.class);
        target.ti_goods = Utils.findRequiredViewAsType(source, R.id.ti_goods, "field 'ti_goods'", TextItem.class);
        target.ti_service_type = Utils.findRequiredViewAsType(source, R.id.ti_service_type, "field 'ti_service_type'", TextItem.class);
        target.ti_service_initiate_type = Utils.findRequiredViewAsType(source, R.id.ti_service_initiate_type, "field 'ti_service_initiate_type'", TextItem.class);
        target.ti_debt_collector = Utils.findRequiredViewAsType(source, R.id.ti_debt_collector, "field 'ti_debt_collector'", TextItem.class);
        target.ti_have_send_laywer_letter = Utils.findRequiredViewAsType(source, R.id.ti_have_send_laywer_letter, "field 'ti_have_send_laywer_letter'", TextItem.class);
        target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditTextItem.class);
        target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditTextItem.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditTextItem.class);
        target.et_debt_company = Utils.findRequiredViewAsType(source, R.id.et_debt_company, "field 'et_debt_company'", EditTextItem.class);
        target.et_debt_contact = Utils.findRequiredViewAsType(source, R.id.et_debt_contact, "field 'et_debt_contact'", EditTextItem.class);
        target.et_debt_phone = Utils.findRequiredViewAsType(source, R.id.et_debt_phone, "field 'et_debt_phone'", EditTextItem.class);
        target.et_debt_amount = Utils.findRequiredViewAsType(source, R.id.et_debt_amount, "field 'et_debt_amount'", EditTextItem.class);
        // These two are plain EditText views, not the EditTextItem wrapper used for the fields
        // above, so each field's declared type must match the class passed here.
        target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
        target.et_program = Utils.findRequiredViewAsType(source, R.id.et_program, "field 'et_program'", EditText.class);
        target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
        target.iv_file_add = Utils.findRequiredViewAsType(source, R.id.iv_file_add, "field 'iv_file_add'", ImageView.class);
        // The field name differs from the layout id here (rvFile bound from file_recycler_view),
        // so renaming either side means editing this line and the fragment's field together.
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.file_recycler_view, "field 'rvFile'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the fields below can
        // still be nulled after the binding marks itself unbound.
        ServiceMoneyPressAddFragment target = this.target;
        // A second call finds target already null and throws, which shows that unbind was called
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is reset here, in the same order, so a field
        // added to the constructor must also be added to this list.
        target.ti_company = null;
        target.ti_goods = null;
        target.ti_service_type = null;
        target.ti_service_initiate_type = null;
        target.ti_debt_collector = null;
        target.ti_have_send_laywer_letter = null;
        target.et_company = null;
        target.et_contact = null;
        target.et_phone = null;
        target.et_debt_company = null;
        target.et_debt_contact = null;
        target.et_debt_phone = null;
        target.et_debt_amount = null;
        target.et_note = null;
        target.et_program = null;
        target.btn_commit = null;
        target.iv_file_add = null;
        target.rvFile = null;
    }
}
