/*
 * Binds each annotated field of InputLawCaseInfoFragment1 to its view in source and sends clicks
 * on the add-file image and the post text to the fragment's onClick. Lookups go through
 * Utils.findRequiredView, which throws when a view is missing. unbind reverses all of this once.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;

public class InputLawCaseInfoFragment1_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private InputLawCaseInfoFragment1 target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View view7f0a0264;

  private View view7f0a063a;

  public InputLawCaseInfoFragment1_ViewBinding(final InputLawCaseInfoFragment1 target,
      View source) {
    this.target = target;

    View view;
    target.tiType = Utils.findRequiredViewAsType(source, R.id.ti_type, "field 'tiType'", TextItem.class);
    target.etPlaintiff = Utils.findRequiredViewAsType(source, R.id.et_plaintiff, "field 'etPlaintiff'", EditTextItem.class);
    target.etDefendant = Utils.findRequiredViewAsType(source, R.id.et_defendant, "field 'etDefendant'", EditTextItem.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditTextItem.class);
    target.tiDate = Utils.findRequiredViewAsType(source, R.id.ti_date, "field 'tiDate'", TextItem.class);
    target.etContractMoney = Utils.findRequiredViewAsType(source, R.id.et_contract_money, "field 'etContractMoney'", EditTextItem.class);
    view = Utils.findRequiredView(source, R.id.iv_add_file, "field 'ivAddFile' and method 'onClick'");
    target.ivAddFile = Utils.castView(view, R.id.iv_add_file, "field 'ivAddFile'", ImageView.class);
    view7f0a0264 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the fragment.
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
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InputLawCaseInfoFragment1 target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiType = null;
    target.etPlaintiff = null;
    target.etDefendant = null;
    target.etMoney = null;
    target.tiDate = null;
    target.etContractMoney = null;
    target.ivAddFile = null;
    target.recyclerView = null;
    target.tvPost = null;
    target.llButton = null;

    // Listeners are removed so the views no longer call back into the fragment.
    view7f0a0264.setOnClickListener(null);
    view7f0a0264 = null;
    view7f0a063a.setOnClickListener(null);
    view7f0a063a = null;
  }
}
