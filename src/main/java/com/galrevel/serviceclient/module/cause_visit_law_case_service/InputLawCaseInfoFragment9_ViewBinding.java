/*
 * Connects InputLawCaseInfoFragment9 to its layout. It looks up the two TextItems, the add-file
 * ImageView, the RecyclerView, the note EditText and the three action TextViews from the given
 * root view, and fails if a required view is absent. The add-file, archive, appeal and save views
 * each get a debouncing listener that forwards to the fragment's single onClick, which switches on
 * the view id. Each clickable view is kept in its own field so unbind can detach its listener;
 * unbind nulls the fragment's view fields and these references, and a second call throws.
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
import com.galrevel.serviceclient.view.TextItem;

public class InputLawCaseInfoFragment9_ViewBinding implements Unbinder {
  private InputLawCaseInfoFragment9 target;

  private View view7f0a0264;

  private View view7f0a0638;

  private View view7f0a0571;

  private View view7f0a0659;

  public InputLawCaseInfoFragment9_ViewBinding(final InputLawCaseInfoFragment9 target,
      View source) {
    this.target = target;

    View view;
    target.tiDate = Utils.findRequiredViewAsType(source, R.id.ti_date, "field 'tiDate'", TextItem.class);
    target.tiResult = Utils.findRequiredViewAsType(source, R.id.ti_result, "field 'tiResult'", TextItem.class);
    // One lookup serves both the field and the click handler, and the cast then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_add_file, "field 'ivAddFile' and method 'onClick'");
    target.ivAddFile = Utils.castView(view, R.id.iv_add_file, "field 'ivAddFile'", ImageView.class);
    view7f0a0264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pigeonhole, "field 'tvPigeonhole' and method 'onClick'");
    target.tvPigeonhole = Utils.castView(view, R.id.tv_pigeonhole, "field 'tvPigeonhole'", TextView.class);
    view7f0a0638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appeal, "field 'tvAppeal' and method 'onClick'");
    target.tvAppeal = Utils.castView(view, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    view7f0a0571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f0a0659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputLawCaseInfoFragment9 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiDate = null;
    target.tiResult = null;
    target.ivAddFile = null;
    target.recyclerView = null;
    target.tvPigeonhole = null;
    target.tvAppeal = null;
    target.etNote = null;
    target.tvSave = null;

    // Removing the listeners stops the released views from calling into the fragment after unbind.
    view7f0a0264.setOnClickListener(null);
    view7f0a0264 = null;
    view7f0a0638.setOnClickListener(null);
    view7f0a0638 = null;
    view7f0a0571.setOnClickListener(null);
    view7f0a0571 = null;
    view7f0a0659.setOnClickListener(null);
    view7f0a0659 = null;
  }
}
