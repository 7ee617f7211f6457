/*
 * Connects InputToLawCaseInfoFragment3 to its layout. The constructor looks up each bound view by
 * id in source and assigns it to the fragment's field. It also routes clicks on ll_add to the
 * fragment's onClick. unbind reverses this, clearing the fields and the click listener, and may
 * run only once.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;

public class InputToLawCaseInfoFragment3_ViewBinding implements Unbinder {
    private InputToLawCaseInfoFragment3 target;

    /**
     * Keeps the add view so unbind can remove its click listener.
     */
    private View view7f0a02ba;

    public InputToLawCaseInfoFragment3_ViewBinding(final InputToLawCaseInfoFragment3 target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has a different type,
        // naming the field in the message.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditTextItem.class);
        target.tiCaseCause = Utils.findRequiredViewAsType(source, R.id.ti_case_cause, "field 'tiCaseCause'", TextItem.class);
        target.tvCaseSource = Utils.findRequiredViewAsType(source, R.id.tv_case_source, "field 'tvCaseSource'", TextView.class);
        target.etCaseSynopsis = Utils.findRequiredViewAsType(source, R.id.et_case_synopsis, "field 'etCaseSynopsis'", EditText.class);
        target.rb1T = Utils.findRequiredViewAsType(source, R.id.rb1_t, "field 'rb1T'", RadioButton.class);
        target.rb1F = Utils.findRequiredViewAsType(source, R.id.rb1_f, "field 'rb1F'", RadioButton.class);
        target.rb2T = Utils.findRequiredViewAsType(source, R.id.rb2_t, "field 'rb2T'", RadioButton.class);
        target.rb2F = Utils.findRequiredViewAsType(source, R.id.rb2_f, "field 'rb2F'", RadioButton.class);
        target.etOtherCaseCause = Utils.findRequiredViewAsType(source, R.id.et_other_case_cause, "field 'etOtherCaseCause'", EditTextItem.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
        view7f0a02ba = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so one quick
        // double tap adds a single party row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        InputToLawCaseInfoFragment3 target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.tiCaseCause = null;
        target.tvCaseSource = null;
        target.etCaseSynopsis = null;
        target.rb1T = null;
        target.rb1F = null;
        target.rb2T = null;
        target.rb2F = null;
        target.etOtherCaseCause = null;
        target.recyclerView = null;

        // Removing the listener drops its reference to the fragment.
        view7f0a02ba.setOnClickListener(null);
        view7f0a02ba = null;
    }
}
