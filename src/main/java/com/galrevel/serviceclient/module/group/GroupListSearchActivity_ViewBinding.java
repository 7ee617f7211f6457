/*
 * Binds GroupListSearchActivity's search box, cancel text and result list to its fields. With only
 * the activity given, it searches from the decor view. unbind nulls all three fields and refuses a
 * second call.
 */
package com.galrevel.serviceclient.module.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class GroupListSearchActivity_ViewBinding implements Unbinder {
  private GroupListSearchActivity target;

  public GroupListSearchActivity_ViewBinding(GroupListSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupListSearchActivity_ViewBinding(GroupListSearchActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or holds a different view type. The quoted field name appears in
    // that error.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupListSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_cancel = null;
    target.recyclerView = null;
  }
}
