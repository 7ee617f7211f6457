/*
 * Binds the advice-add fragment's view fields to the views in its inflated layout when
 * constructed, and clears them again on unbind. The constructor looks up each id in the source
 * view and assigns the typed view straight into the target's fields, so those fields must be
 * visible to this class. Unbind then releases the fragment and every field the constructor set, so
 * an instance serves one bind and one unbind.
 */
package com.galrevel.serviceclient.module.service.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.TextItem;

public class ServiceAdviceAddFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment from construction until unbind; a null value here is how a repeated
     * unbind is detected.
     */
    private ServiceAdviceAddFragment target;

    public ServiceAdviceAddFragment_ViewBinding(ServiceAdviceAddFragment target, View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType throws if the id is missing from the
        // layout or the view has another type, and the quoted field description appears in the
        // error message.
        target.ti_company = Utils.findRequiredViewAsType(source, R.id.ti_company, "field 'ti_company'", TextItem.class);
        target.ti_goods = Utils.findRequiredViewAsType(source, R.id.ti_goods, "field 'ti_goods'", TextItem.class);
        target.ti_service_type = Utils.findRequiredViewAsType(source, R.id.ti_service_type, "field 'ti_service_type'", TextItem.class);
        target.ti_service_initiate_type = Utils.findRequiredViewAsType(source, R.id.ti_service_initiate_type, "field 'ti_service_initiate_type'", TextItem.class);
        target.ti_category = Utils.findRequiredViewAsType(source, R.id.ti_category, "field 'ti_category'", TextItem.class);
        target.ti_service_people = Utils.findRequiredViewAsType(source, R.id.ti_service_people, "field 'ti_service_people'", TextItem.class);
        target.tv_note_title = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tv_note_title'", TextView.class);
        target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.file_recycler_view, "field 'rvFile'", RecyclerView.class);
        target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
        target.iv_file_add = Utils.findRequiredViewAsType(source, R.id.iv_file_add, "field 'iv_file_add'", ImageView.class);
    }

    @Override
    public void unbind() {
        ServiceAdviceAddFragment target = this.target;
        // A second call to unbind fails here instead of quietly nulling the fields of a fragment
        // that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ti_company = null;
        target.ti_goods = null;
        target.ti_service_type = null;
        target.ti_service_initiate_type = null;
        target.ti_category = null;
        target.ti_service_people = null;
        target.tv_note_title = null;
        target.et_note = null;
        target.rvFile = null;
        target.btn_commit = null;
        target.iv_file_add = null;
    }
}
