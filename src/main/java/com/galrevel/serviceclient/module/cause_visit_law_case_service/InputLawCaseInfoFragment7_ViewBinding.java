/*
 * Connects InputLawCaseInfoFragment7's annotated fields to views inside a root view, and sends
 * clicks on the add-file icon and the post button to the fragment's onClick. The two clickable
 * views are kept so unbind can remove their listeners. unbind also sets every bound field back to
 * null and may run only once.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;

public class InputLawCaseInfoFragment7_ViewBinding implements Unbinder {
    private InputLawCaseInfoFragment7 target;

    /**
     * These two fields hold the clickable views so that unbind can remove their listeners.
     */
    private View view7f0a0264;
    private View view7f0a063a;

    public InputLawCaseInfoFragment7_ViewBinding(final InputLawCaseInfoFragment7 target, View source) {
        this.target = target;

        View view;
        // The required lookup fails with an exception if the layout lacks this id or the view has
        // a different type.
        target.tiDate = Utils.findRequiredViewAsType(source, R.id.ti_date, "field 'tiDate'", TextItem.class);
        target.etCourt = Utils.findRequiredViewAsType(source, R.id.et_court, "field 'etCourt'", EditTextItem.class);
        target.etJudgeName = Utils.findRequiredViewAsType(source, R.id.et_judge_name, "field 'etJudgeName'", EditTextItem.class);
        target.etJudgePhone = Utils.findRequiredViewAsType(source, R.id.et_judge_phone, "field 'etJudgePhone'", EditTextItem.class);
        // The description string names both the field and the click method that depend on this
        // view.
        view = Utils.findRequiredView(source, R.id.iv_add_file, "field 'ivAddFile' and method 'onClick'");
        target.ivAddFile = Utils.castView(view, R.id.iv_add_file, "field 'ivAddFile'", ImageView.class);
        view7f0a0264 = view;
        // A debouncing listener ignores clicks that arrive right after another one, which limits
        // double submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onClick'");
        target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
        view7f0a063a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InputLawCaseInfoFragment7 target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tiDate = null;
        target.etCourt = null;
        target.etJudgeName = null;
        target.etJudgePhone = null;
        target.ivAddFile = null;
        target.recyclerView = null;
        target.tvPost = null;

        // Removing the listeners stops the views from keeping a reference to the fragment.
        view7f0a0264.setOnClickListener(null);
        view7f0a0264 = null;
        view7f0a063a.setOnClickListener(null);
        view7f0a063a = null;
    }
}
