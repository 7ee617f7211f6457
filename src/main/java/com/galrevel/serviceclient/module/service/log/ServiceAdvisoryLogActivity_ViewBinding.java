/*
 * Copies the activity's nine bound views out of a root view into its fields, and clears them again
 * on unbind, which is the pairing the @BindView fields rely on.
 */
package com.galrevel.serviceclient.module.service.log;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.TextItem;

public class ServiceAdvisoryLogActivity_ViewBinding implements Unbinder {
    private ServiceAdvisoryLogActivity target;

    public ServiceAdvisoryLogActivity_ViewBinding(ServiceAdvisoryLogActivity target) {
        // Without a given root, views are looked up under the window's decor view, so the
        // activity's layout must already be set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceAdvisoryLogActivity_ViewBinding(ServiceAdvisoryLogActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the layout or
        // is not of the expected type, rather than leaving the field null.
        target.vg_public = Utils.findRequiredViewAsType(source, R.id.vg_public, "field 'vg_public'", ViewGroup.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
        target.tvFile2 = Utils.findRequiredViewAsType(source, R.id.tv_file2, "field 'tvFile2'", TextView.class);
        target.tvFile3 = Utils.findRequiredViewAsType(source, R.id.tv_file3, "field 'tvFile3'", TextView.class);
        target.tvFile4 = Utils.findRequiredViewAsType(source, R.id.tv_file4, "field 'tvFile4'", TextView.class);
        target.tv_update_file = Utils.findRequiredViewAsType(source, R.id.tv_update_file, "field 'tv_update_file'", TextView.class);
        target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
        target.ti_category = Utils.findRequiredViewAsType(source, R.id.ti_category, "field 'ti_category'", TextItem.class);
    }

    @Override
    public void unbind() {
        ServiceAdvisoryLogActivity target = this.target;
        // A second unbind is an error; nulling target first makes any later call hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vg_public = null;
        target.et_content = null;
        target.tvFile = null;
        target.tvFile2 = null;
        target.tvFile3 = null;
        target.tvFile4 = null;
        target.tv_update_file = null;
        target.btn_commit = null;
        target.ti_category = null;
    }
}
