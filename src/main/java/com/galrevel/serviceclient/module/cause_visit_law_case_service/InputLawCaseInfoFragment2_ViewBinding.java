/*
 * Connects InputLawCaseInfoFragment2's view fields to the layout by id and sends clicks on the
 * add-file icon and the post button to the fragment's onClick. Views are looked up through
 * Butterknife Utils. unbind reverses this by nulling the fields and removing both listeners.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;

/**
 * The two click views are kept so unbind can detach their listeners.
 */
public class InputLawCaseInfoFragment2_ViewBinding implements Unbinder {
    private InputLawCaseInfoFragment2 target;

    private View ivAddFileClickView;
    private View tvPostClickView;

    public InputLawCaseInfoFragment2_ViewBinding(final InputLawCaseInfoFragment2 target, View source) {
        this.target = target;

        View view;
        target.tiDate = Utils.findRequiredViewAsType(source, R.id.ti_date, "field 'tiDate'", TextItem.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditTextItem.class);
        view = Utils.findRequiredView(source, R.id.iv_add_file, "field 'ivAddFile' and method 'onClick'");
        target.ivAddFile = Utils.castView(view, R.id.iv_add_file, "field 'ivAddFile'", ImageView.class);
        ivAddFileClickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onClick'");
        target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
        tvPostClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InputLawCaseInfoFragment2 target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tiDate = null;
        target.etMoney = null;
        target.ivAddFile = null;
        target.recyclerView = null;
        target.etNote = null;
        target.tvPost = null;

        // Removing the listeners stops the views from keeping references back to the fragment.
        ivAddFileClickView.setOnClickListener(null);
        ivAddFileClickView = null;
        tvPostClickView.setOnClickListener(null);
        tvPostClickView = null;
    }
}
