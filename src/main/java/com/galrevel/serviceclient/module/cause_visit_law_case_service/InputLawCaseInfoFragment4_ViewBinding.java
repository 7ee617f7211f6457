/*
 * Binds the fragment's five view fields by id from the inflated layout and routes clicks on the
 * add-file icon and the post button to its onClick. Clicks go through DebouncingOnClickListener,
 * and the two clickable views are kept so unbind can detach their listeners. unbind clears the
 * fields and listeners and may run only once; a second call throws IllegalStateException.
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

public class InputLawCaseInfoFragment4_ViewBinding implements Unbinder {
  private InputLawCaseInfoFragment4 target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View ivAddFileClickView;

  private View tvPostClickView;

  public InputLawCaseInfoFragment4_ViewBinding(InputLawCaseInfoFragment4 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout, naming the field in the
    // message.
    target.tiDate = Utils.findRequiredViewAsType(source, R.id.ti_date, "field 'tiDate'", TextItem.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_file, "field 'ivAddFile' and method 'onClick'");
    target.ivAddFile = Utils.castView(view, R.id.iv_add_file, "field 'ivAddFile'", ImageView.class);
    ivAddFileClickView = view;
    // The debounced listener passes the clicked view to onClick, which switches on its id.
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
    InputLawCaseInfoFragment4 target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the check above.
    this.target = null;

    target.tiDate = null;
    target.ivAddFile = null;
    target.recyclerView = null;
    target.etNote = null;
    target.tvPost = null;

    ivAddFileClickView.setOnClickListener(null);
    ivAddFileClickView = null;
    tvPostClickView.setOnClickListener(null);
    tvPostClickView = null;
  }
}
