/*
 * Binds InputLawCaseInfoFragment5's annotated fields and its onClick handler to views in an
 * inflated layout. The constructor looks up each required view in source, casts it, and stores it
 * in the fragment. The three clickable views get a DebouncingOnClickListener that forwards to
 * target.onClick and are also kept in fields here. unbind reverses this by nulling the fragment's
 * fields and removing those listeners, and a second call throws because target is already null.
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

public class InputLawCaseInfoFragment5_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the bindings as cleared.
   */
  private InputLawCaseInfoFragment5 target;

  /**
   * These fields hold the clickable views so unbind can detach their listeners after the
   * fragment's own fields are nulled.
   */
  private View view7f0a0264;

  private View view7f0a0265;

  private View view7f0a063a;

  public InputLawCaseInfoFragment5_ViewBinding(final InputLawCaseInfoFragment5 target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted description if the id is absent from the layout, so
    // the fragment never sees a null view here.
    target.etCaseNO = Utils.findRequiredViewAsType(source, R.id.et_case_NO, "field 'etCaseNO'", EditTextItem.class);
    view = Utils.findRequiredView(source, R.id.iv_add_file, "field 'ivAddFile' and method 'onClick'");
    target.ivAddFile = Utils.castView(view, R.id.iv_add_file, "field 'ivAddFile'", ImageView.class);
    view7f0a0264 = view;
    // The debouncing listener drops rapid repeat taps before forwarding the view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tiDate = Utils.findRequiredViewAsType(source, R.id.ti_date, "field 'tiDate'", TextItem.class);
    view = Utils.findRequiredView(source, R.id.iv_add_file2, "field 'ivAddFile2' and method 'onClick'");
    target.ivAddFile2 = Utils.castView(view, R.id.iv_add_file2, "field 'ivAddFile2'", ImageView.class);
    view7f0a0265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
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
    InputLawCaseInfoFragment5 target = this.target;
    // A repeated unbind fails here instead of dereferencing the already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCaseNO = null;
    target.ivAddFile = null;
    target.recyclerView = null;
    target.tiDate = null;
    target.ivAddFile2 = null;
    target.recyclerView2 = null;
    target.tvPost = null;

    view7f0a0264.setOnClickListener(null);
    view7f0a0264 = null;
    view7f0a0265.setOnClickListener(null);
    view7f0a0265 = null;
    view7f0a063a.setOnClickListener(null);
    view7f0a063a = null;
  }
}
