/*
 * Connects the activity's fields to views in its layout and sends clicks on the add-file icon and
 * the post button to the activity's onClick. The one-argument constructor uses the window's decor
 * view as the root for the lookups. The click views are kept so that unbind can later remove their
 * listeners and clear the fields.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class PostLawCaseTrackRecordActivity_ViewBinding implements Unbinder {
  private PostLawCaseTrackRecordActivity target;

  private View ivAddFileView;

  private View tvPostView;

  @UiThread
  public PostLawCaseTrackRecordActivity_ViewBinding(PostLawCaseTrackRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostLawCaseTrackRecordActivity_ViewBinding(final PostLawCaseTrackRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type, so the layout
    // must contain every bound id.
    target.etRecord = Utils.findRequiredViewAsType(source, R.id.et_record, "field 'etRecord'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_file, "field 'ivAddFile' and method 'onClick'");
    target.ivAddFile = Utils.castView(view, R.id.iv_add_file, "field 'ivAddFile'", ImageView.class);
    ivAddFileView = view;
    // The debouncing listener ignores a click that comes right after another one, which stops a
    // double tap from posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onClick'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostLawCaseTrackRecordActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRecord = null;
    target.recyclerView = null;
    target.ivAddFile = null;
    target.tvPost = null;

    ivAddFileView.setOnClickListener(null);
    ivAddFileView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
  }
}
