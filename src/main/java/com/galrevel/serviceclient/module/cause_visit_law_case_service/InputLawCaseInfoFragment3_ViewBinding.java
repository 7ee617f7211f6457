/*
 * Connects the fragment's annotated view fields to views found in the given root using
 * ButterKnife, and sends clicks on the post and add-file views to the fragment's onClick. The
 * binding holds the fragment and the two clickable views until unbind, which clears the fragment's
 * fields, detaches both listeners and then refuses to run a second time.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class InputLawCaseInfoFragment3_ViewBinding implements Unbinder {
  private InputLawCaseInfoFragment3 target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View tvPostView;
  private View ivAddFileView;

  public InputLawCaseInfoFragment3_ViewBinding(final InputLawCaseInfoFragment3 target, View
      source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has the wrong
    // type.
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText
        .class);
    // The view is looked up once and then used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onClick'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    // Filters rapid repeated clicks before delegating to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_file, "field 'ivAddFile' and method " +
        "'onClick'");
    target.ivAddFile = Utils.castView(view, R.id.iv_add_file, "field 'ivAddFile'", ImageView.class);
    ivAddFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field " +
        "'recyclerView'", RecyclerView.class);
    target.swGather = Utils.findRequiredViewAsType(source, R.id.sw_gather, "field 'swGather'",
        CheckBox.class);
  }

  @Override
  public void unbind() {
    InputLawCaseInfoFragment3 target = this.target;
    // A second unbind call throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after unbinding.
    target.etNote = null;
    target.tvPost = null;
    target.ivAddFile = null;
    target.recyclerView = null;
    target.swGather = null;

    // Listeners are removed so the views no longer call back into the fragment.
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    ivAddFileView.setOnClickListener(null);
    ivAddFileView = null;
  }
}
