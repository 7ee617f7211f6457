/*
 * Connects the activity's annotated view fields to views in its layout and releases them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * form searches any given root. Every lookup is required, so a missing id or a view of another
 * class fails at bind time. unbind clears the target reference first, so a second call throws.
 */
package com.galrevel.serviceclient.module.service.log;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class ServiceLogActivity_ViewBinding implements Unbinder {
  private ServiceLogActivity target;

  @UiThread
  public ServiceLogActivity_ViewBinding(ServiceLogActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceLogActivity_ViewBinding(ServiceLogActivity target, View source) {
    this.target = target;

    target.vg_public = Utils.findRequiredViewAsType(source, R.id.vg_public, "field 'vg_public'", ViewGroup.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_update_file = Utils.findRequiredViewAsType(source, R.id.tv_update_file, "field 'tv_update_file'", TextView.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvFile2 = Utils.findRequiredViewAsType(source, R.id.tv_file2, "field 'tvFile2'", TextView.class);
    target.tvFile3 = Utils.findRequiredViewAsType(source, R.id.tv_file3, "field 'tvFile3'", TextView.class);
    target.tvFile4 = Utils.findRequiredViewAsType(source, R.id.tv_file4, "field 'tvFile4'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceLogActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity holds no views after unbinding.
    target.vg_public = null;
    target.et_content = null;
    target.tv_update_file = null;
    target.btn_commit = null;
    target.tvFile = null;
    target.tvFile2 = null;
    target.tvFile3 = null;
    target.tvFile4 = null;
    target.recyclerView = null;
  }
}
